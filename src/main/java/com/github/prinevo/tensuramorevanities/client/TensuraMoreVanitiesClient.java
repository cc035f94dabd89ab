/*
 * Client entry point that eagerly loads the saved vanity texture selections.
 */
package com.github.prinevo.tensuramorevanities.client;

public final class TensuraMoreVanitiesClient {
    private TensuraMoreVanitiesClient() {
    }

    public static void init() {
        VanitySelections.load();
    }
}
