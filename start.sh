#!/bin/sh
# Builds the mod and the stand-in client, then starts the client on the game directory $1 (default
# run/), with NeoForge's stand-in loader as the system class loader. It reads one command a line
# from standard input; see README.md.
set -e
mvn -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=runtime >&2
exec java -Xshare:off -Djava.system.class.loader=net.neoforged.fml.loading.MixinClassLoader \
    -Dlog4j2.loggerContextFactory=org.apache.logging.log4j.simple.SimpleLoggerContextFactory \
    -cp "target/classes:$(cat target/classpath.txt)" net.minecraft.client.main.Main --gameDir "${1:-run}"
