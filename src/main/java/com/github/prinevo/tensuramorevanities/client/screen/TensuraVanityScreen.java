/*
 * A full-window client menu where the player picks a texture override for each vanity slot. It has
 * three columns: on the left, collapsible category folders with their slots; in the middle, the
 * texture choices for the selected slot; on the right, a large preview. A footer holds reset and
 * clear-all buttons. All drawing runs from renderBackground, which recomputes every panel position
 * from the window size each frame through small layout helpers. mouseClicked and mouseScrolled
 * repeat the same geometry to map the pointer back to rows. Drawing and input share the selected
 * slot, the two scroll offsets and the per-category expanded map; the selections themselves are
 * read from and written to VanitySelections, where the raw value "default" means no override.
 */
package com.github.prinevo.tensuramorevanities.client.screen;

import com.github.prinevo.tensuramorevanities.client.VanityCatalog;
import com.github.prinevo.tensuramorevanities.client.VanitySelections;
import com.github.prinevo.tensuramorevanities.client.VanitySlot;
import com.mojang.blaze3d.systems.RenderSystem;

import io.github.manasmods.tensura.client.screen.templates.SimpleScreen;
import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;
import io.github.manasmods.tensura.util.client.RenderHelper;
import io.github.manasmods.tensura.util.client.ScreenHelper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class TensuraVanityScreen extends SimpleScreen {
    public static final int TAB_ID = 8;
    public static final Component TITLE = Component.translatable("tensuramorevanities.menu");

    /**
     * Icon drawn inside the hand-painted vanity tab in renderVanityTab.
     */
    private static final ResourceLocation VANITY_ICON = ResourceLocation.fromNamespaceAndPath("tensuramorevanities", "textures/gui/vanity_tab_icon.png");
    /**
     * Colours are ARGB, so the high byte is alpha; for example 0xF2 leaves the background slightly
     * translucent.
     */
    private static final int BACKGROUND = 0xF2070B15;
    private static final int TOP_BAR = 0xFF050812;
    private static final int PANEL = 0xD20B1324;
    private static final int PANEL_DARK = 0xEA030711;
    private static final int PANEL_SELECTED = 0xD21A376B;
    private static final int ROW_HOVER = 0x80304868;
    private static final int FOLDER_ROW = 0xAA13243E;
    private static final int BORDER = 0xFF1E365C;
    private static final int BORDER_DIM = 0xFF13223B;
    private static final int BORDER_BRIGHT = 0xFF5EDBFF;
    private static final int TEXT = 0xFFE8F4FF;
    private static final int MUTED = 0xFF8FA0BD;
    private static final int GOLD = 0xFFFFD77A;
    private static final int RED = 0xFFFF7474;
    private static final int GREEN = 0xFF77FFB2;

    /**
     * Slot order for folder contents and for both change counts comes from this list; folders
     * themselves follow Category declaration order.
     */
    private final List<VanitySlot> slots = new ArrayList<>(VanitySlot.ordered());
    /**
     * Every category is put here as open by the constructor, and isExpanded also defaults to open
     * for a missing key.
     */
    private final EnumMap<VanitySlot.Category, Boolean> expanded = new EnumMap<>(VanitySlot.Category.class);

    private VanitySlot selectedSlot = VanitySlot.MAIN_HUD;
    /**
     * Index of the first visible row in the flattened list from slotRows, where folder headers
     * count as rows.
     */
    private int slotScroll;
    /**
     * Index of the first visible choice for selectedSlot; reset to 0 whenever another slot is
     * selected.
     */
    private int choiceScroll;

    public TensuraVanityScreen() {
        super(TITLE, 1, 1);
        // Widgets are instead drawn explicitly from renderBackground, after the background fill,
        // so the panels and text painted later sit on top of them.
        this.shouldRenderWidgets = false;
        for (VanitySlot.Category category : VanitySlot.Category.values())
            expanded.put(category, true);
    }

    @Override
    protected void init() {
        super.init();

        // The image area is made the whole window with its origin at 0,0; all layout helpers then
        // work directly from width and height.
        this.imageWidth = this.width;
        this.imageHeight = this.height;
        this.guiLeft = 0;
        this.guiTop = 0;

        // Tab buttons sit 27 px apart; the vanity tab itself is not a button but is drawn at x 120
        // by renderVanityTab.
        addTopTab(1, 12);
        addTopTab(2, 39);
        addTopTab(3, 66);
        addTopTab(4, 93);
    }

    private void addTopTab(int id, int x) {
        // Ids below 4 get a 24x21 button and id 4 gets 21x24.
        int buttonWidth = id < 4 ? 24 : 21;
        int buttonHeight = id < 4 ? 21 : 24;
        addRenderableWidget(new SimpleButton(x, 8, buttonWidth, buttonHeight, ScreenHelper.getTabTexture(id), null, ScreenHelper.getMenuName(id), self -> ScreenHelper.clicked(() -> ScreenHelper.openScreen(id))));
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters because each draw paints over the previous one: background, widgets, the
        // vanity tab, the title, the three columns, then the footer.
        drawBackground(graphics);
        super.renderWidgets(graphics, mouseX, mouseY, partialTick);
        renderVanityTab(graphics, mouseX, mouseY);
        RenderHelper.drawCenteredText(graphics, this.font, TITLE, this.width / 2 - 80, 14, 160, 0xFFFFFFFF);
        renderSlotList(graphics, mouseX, mouseY);
        renderChoices(graphics, mouseX, mouseY);
        renderPreview(graphics, mouseX, mouseY);
        renderFooter(graphics, mouseX, mouseY);
    }

    /**
     * Scales with window width, e.g. 1920 gives 17; any width under 1210 stays at 10.
     */
    private int margin() {
        return Math.max(10, this.width / 110);
    }

    private int headerHeight() {
        return 46;
    }

    private int footerHeight() {
        return 38;
    }

    private int gap() {
        return Math.max(8, this.width / 170);
    }

    private int contentTop() {
        return headerHeight() + 8;
    }

    private int contentBottom() {
        return this.height - footerHeight() - 8;
    }

    /**
     * Never below 100 even in a short window; a height of 480 gives bottom 434, top 54, height
     * 380.
     */
    private int contentHeight() {
        return Math.max(100, contentBottom() - contentTop());
    }

    private int slotX() {
        return margin();
    }

    /**
     * Width left after two margins and two gaps, e.g. 1920 - 34 - 22 = 1864, with a floor of 240.
     */
    private int usableContentWidth() {
        return Math.max(240, this.width - margin() * 2 - gap() * 2);
    }

    private int slotW() {
        int usable = usableContentWidth();
        // The slot column is 33 percent of usable width with a floor of 160; 1864 gives 615.
        return Math.max(160, usable * 33 / 100);
    }

    private int choiceX() {
        return slotX() + slotW() + gap();
    }

    private int choiceW() {
        int usable = usableContentWidth();
        int width = usable * 20 / 100;
        // The choice column is 20 percent of usable width clamped to 105..180; 1864 gives 372,
        // which is clamped to 180.
        return Math.max(105, Math.min(width, 180));
    }

    private int previewX() {
        return choiceX() + choiceW() + gap();
    }

    private int previewW() {
        // The preview takes whatever remains up to the right margin, e.g. previewX
        // 17+615+11+180+11 = 834, so the width is 1920-17-834 = 1069, never below 90.
        return Math.max(90, this.width - margin() - previewX());
    }

    private void drawBackground(GuiGraphics graphics) {
        graphics.fill(0, 0, this.width, this.height, BACKGROUND);
        graphics.fill(0, 0, this.width, headerHeight(), TOP_BAR);

        // Two nested frames inset 3 and 6 px from the window edge.
        outline(graphics, 3, 3, this.width - 3, this.height - 3, BORDER_BRIGHT);
        outline(graphics, 6, 6, this.width - 6, this.height - 6, BORDER);
        graphics.hLine(this.width / 2 - 180, this.width / 2 + 180, 35, 0xFF2A86BA);
        graphics.hLine(this.width / 2 - 110, this.width / 2 + 110, 38, BORDER_BRIGHT);

        panel(graphics, slotX(), contentTop(), slotW(), contentHeight());
        panel(graphics, choiceX(), contentTop(), choiceW(), contentHeight());
        panel(graphics, previewX(), contentTop(), previewW(), contentHeight());
        // Footer strip 22 px high starting 32 px above the bottom, behind the footer buttons.
        panel(graphics, margin(), this.height - 32, this.width - margin() * 2, 22);
    }

    private void panel(GuiGraphics graphics, int x, int y, int width, int height) {
        graphics.fill(x, y, x + width, y + height, PANEL);
        outline(graphics, x, y, x + width, y + height, BORDER);
        graphics.hLine(x + 3, x + width - 4, y + 2, 0x6647C8FF);
    }

    /**
     * Right and bottom are exclusive, so the lines sit at right-1 and bottom-1 and the outline
     * matches a fill over the same rectangle.
     */
    private void outline(GuiGraphics graphics, int left, int top, int right, int bottom, int color) {
        graphics.hLine(left, right - 1, top, color);
        graphics.hLine(left, right - 1, bottom - 1, color);
        graphics.vLine(left, top, bottom - 1, color);
        graphics.vLine(right - 1, top, bottom - 1, color);
    }

    private void renderVanityTab(GuiGraphics graphics, int mouseX, int mouseY) {
        int x = 120;
        int y = 8;
        graphics.blit(ScreenHelper.TOP_TAB, x, y, 0, 0, 24, 21, 24, 21);
        outline(graphics, x, y, x + 24, y + 21, BORDER_BRIGHT);
        graphics.blit(VANITY_ICON, x + 4, y + 3, 0, 0, 16, 16, 16, 16);
        // The tooltip only appears while the pointer is inside the 24x21 tab area.
        if (RenderHelper.mouseOver(mouseX, mouseY, x, x + 24, y, y + 21))
            this.setTooltipForNextRenderPass(TITLE);
    }

    private void renderSlotList(GuiGraphics graphics, int mouseX, int mouseY) {
        List<SlotRow> rows = slotRows();
        int x = slotX() + 12;
        // Rows start 32 px below the panel top and are 18 px high; clicks use the same grid in
        // mouseClicked.
        int y = contentTop() + 32;
        int rowH = 18;
        int width = slotW() - 24;
        int visible = visibleSlotRows();

        graphics.drawString(this.font, "FOLDERS", x, contentTop() + 11, BORDER_BRIGHT, false);

        for (int i = 0; i < visible; i++) {
            int index = i + slotScroll;
            // Stops once the rows run out, so a short list leaves the rest of the panel empty.
            if (index >= rows.size()) break;

            SlotRow row = rows.get(index);
            int rowY = y + i * rowH;
            // The hover box leaves out the bottom 2 px, which act as the gap between rows.
            boolean hovered = mouseX >= x && mouseX < x + width && mouseY >= rowY && mouseY < rowY + rowH - 2;

            if (row.folder()) {
                boolean open = isExpanded(row.category());
                int changed = countChanged(row.category());
                graphics.fill(x - 5, rowY - 2, x + width, rowY + rowH - 2, FOLDER_ROW);
                outline(graphics, x - 5, rowY - 2, x + width, rowY + rowH - 2, hovered ? BORDER_BRIGHT : BORDER_DIM);
                String label = (open ? "▾ " : "▸ ") + row.category().displayName();
                // The length value passed for the label is the row width divided by 6, with 52 px
                // held back for the count on the right, and never below 8.
                RenderHelper.drawSimpleScrollingText(graphics, this.font, label, x + 3, rowY + 4, Math.max(8, (width - 52) / 6), hovered ? GOLD : BORDER_BRIGHT);
                // A folder's count of edited slots is shown only when it is above zero.
                if (changed > 0) {
                    String amount = String.valueOf(changed);
                    graphics.drawString(this.font, amount, x + width - this.font.width(amount) - 6, rowY + 4, GREEN, false);
                }
                continue;
            }

            VanitySlot slot = row.slot();
            boolean selected = slot == selectedSlot;
            // A slot counts as edited when its raw stored value is anything other than "default";
            // edited slots get a diamond prefix.
            boolean edited = !"default".equals(VanitySelections.getRaw(slot));

            if (selected) {
                // Slot rows are indented 8 px past folder rows.
                graphics.fill(x + 8, rowY - 2, x + width, rowY + rowH - 2, PANEL_SELECTED);
                outline(graphics, x + 8, rowY - 2, x + width, rowY + rowH - 2, 0xFF338FE8);
            } else if (hovered) {
                graphics.fill(x + 8, rowY - 2, x + width, rowY + rowH - 2, ROW_HOVER);
            }

            int color = selected ? BORDER_BRIGHT : hovered ? GOLD : TEXT;
            String label = edited ? "◆ " + slot.displayName() : slot.displayName();
            RenderHelper.drawSimpleScrollingText(graphics, this.font, label, x + 16, rowY + 4, Math.max(8, (width - 24) / 6), color);
        }

        // Scrollbar track runs down the panel's right edge over the same height as the visible
        // rows.
        renderScrollbar(graphics, slotX() + slotW() - 8, y, contentHeight() - 44, slotScroll, rows.size(), visible);
    }

    private void renderChoices(GuiGraphics graphics, int mouseX, int mouseY) {
        List<VanityCatalog.TextureChoice> choices = VanityCatalog.choicesFor(selectedSlot);
        int x = choiceX() + 12;
        int y = contentTop() + 32;
        // Choice rows are 24 px high, giving room for a 16 px thumbnail.
        int rowH = 24;
        int width = choiceW() - 24;
        int visible = visibleChoiceRows();

        graphics.drawString(this.font, "SETS", x, contentTop() + 11, BORDER_BRIGHT, false);

        for (int i = 0; i < visible; i++) {
            int index = i + choiceScroll;
            if (index >= choices.size()) break;

            VanityCatalog.TextureChoice choice = choices.get(index);
            int rowY = y + i * rowH;
            // A choice with no texture is the default option and is matched against the stored raw
            // value "default"; all others match by the ResourceLocation's string form.
            String raw = choice.texture() == null ? "default" : choice.texture().toString();
            boolean selected = raw.equals(VanitySelections.getRaw(selectedSlot));
            boolean hovered = mouseX >= x && mouseX < x + width && mouseY >= rowY && mouseY < rowY + rowH - 3;

            if (selected) {
                graphics.fill(x - 4, rowY - 2, x + width, rowY + rowH - 3, PANEL_SELECTED);
                outline(graphics, x - 4, rowY - 2, x + width, rowY + rowH - 3, 0xFF338FE8);
            } else if (hovered) {
                graphics.fill(x - 4, rowY - 2, x + width, rowY + rowH - 3, ROW_HOVER);
            }

            int color = selected ? BORDER_BRIGHT : hovered ? GOLD : TEXT;
            // Thumbnail width is width/4 clamped to 18..32; a row width of 156 gives 39, clamped
            // to 32.
            int iconW = Math.min(32, Math.max(18, width / 4));
            // With width 156 and icon 32 this gives (156-32-22)/6 = 17.
            int textChars = Math.max(5, (width - iconW - 22) / 6);
            RenderHelper.drawSimpleScrollingText(graphics, this.font, choice.name(), x + 5, rowY + 7, textChars, color);

            // The default option previews the slot's vanilla texture.
            ResourceLocation texture = choice.texture() == null ? selectedSlot.vanillaTexture() : choice.texture();
            // The thumbnail box is 16 high and fitBlit keeps the slot's aspect ratio inside it.
            fitBlit(graphics, texture, x + width - iconW - 6, rowY + 3, iconW, 16, selectedSlot.width(), selectedSlot.height());
        }

        renderScrollbar(graphics, choiceX() + choiceW() - 8, y, contentHeight() - 44, choiceScroll, choices.size(), visible);
    }

    private void renderPreview(GuiGraphics graphics, int mouseX, int mouseY) {
        // get returns null when no override is set; the vanilla texture and the "Default" label
        // are then shown instead.
        ResourceLocation selected = VanitySelections.get(selectedSlot);
        ResourceLocation texture = selected == null ? selectedSlot.vanillaTexture() : selected;
        int x = previewX() + 12;
        int y = contentTop() + 32;
        int width = previewW() - 24;
        int height = contentHeight() - 44;
        if (height < 80) height = 80;

        graphics.drawString(this.font, "PREVIEW", x, contentTop() + 11, BORDER_BRIGHT, false);
        graphics.fill(x, y, x + width, y + height, PANEL_DARK);
        outline(graphics, x, y, x + width, y + height, BORDER_DIM);

        int infoH = 34;

        // The preview box is the panel height minus 34 px of info text and 14 px of spacing, at
        // least 40, then shrunk by 24 wide and 18 high for padding.
        int previewH = Math.max(40, height - infoH - 14);
        fitBlit(graphics, texture, x + 12, y + 12, width - 24, previewH - 18, selectedSlot.width(), selectedSlot.height());

        int infoY = y + previewH + 4;
        graphics.hLine(x + 8, x + width - 9, infoY - 6, BORDER);

        RenderHelper.drawSimpleScrollingText(graphics, this.font, selectedSlot.displayName(), x + 8, infoY, Math.max(10, (width - 16) / 6), BORDER_BRIGHT);
        String current = selected == null ? "Default" : selected.toString();
        RenderHelper.drawSimpleScrollingText(graphics, this.font, current, x + 8, infoY + 15, Math.max(10, (width - 16) / 6), MUTED);
    }

    /**
     * Draws a texture of the given pixel size scaled by one factor so it fits inside the box,
     * centered and clipped. Example: a 64x32 texture into 156x16 gives scale min(2.4375, 0.5) =
     * 0.5, so 32x16 is drawn at x + 62.
     */
    private void fitBlit(GuiGraphics graphics, ResourceLocation texture, int x, int y, int maxWidth, int maxHeight, int textureWidth, int textureHeight) {
        // Returns without drawing when either size is zero or negative, which also keeps the
        // divisions below finite.
        if (textureWidth <= 0 || textureHeight <= 0 || maxWidth <= 0 || maxHeight <= 0) return;

        float scale = Math.min((float) maxWidth / textureWidth, (float) maxHeight / textureHeight);
        // Textures of 16x16 or smaller are capped at 6x, so small icons are not blown up to fill a
        // large preview.
        if (textureWidth <= 16 && textureHeight <= 16) scale = Math.min(scale, 6.0F);

        int drawW = Math.max(1, Math.round(textureWidth * scale));
        int drawH = Math.max(1, Math.round(textureHeight * scale));
        int drawX = x + (maxWidth - drawW) / 2;
        int drawY = y + (maxHeight - drawH) / 2;

        // The scissor clips any rounding overshoot to the box.
        graphics.enableScissor(x, y, x + maxWidth, y + maxHeight);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Translate and scale apply only inside this push/pop, so the blit at 0,0 with the full
        // texture size lands scaled at drawX, drawY.
        graphics.pose().pushPose();
        graphics.pose().translate(drawX, drawY, 0);
        graphics.pose().scale(scale, scale, 1.0F);
        graphics.blit(texture, 0, 0, 0, 0, textureWidth, textureHeight, textureWidth, textureHeight);
        graphics.pose().popPose();
        RenderSystem.disableBlend();
        graphics.disableScissor();
    }

    private void renderFooter(GuiGraphics graphics, int mouseX, int mouseY) {
        // Footer button geometry here must match the hit tests at the end of mouseClicked, which
        // recompute the same values.
        int y = this.height - 27;
        // Buttons are width/7 wide with a floor of 95, sitting 8 px to each side of the screen
        // centre.
        int buttonW = Math.max(95, this.width / 7);
        int resetX = this.width / 2 - buttonW - 8;
        int clearX = this.width / 2 + 8;
        buttonText(graphics, Component.translatable("tensuramorevanities.reset_slot"), resetX, y, buttonW, mouseX, mouseY, false);
        buttonText(graphics, Component.translatable("tensuramorevanities.clear_all"), clearX, y, buttonW, mouseX, mouseY, true);

        if (VanityCatalog.packs().isEmpty())
            graphics.drawString(this.font, Component.translatable("tensuramorevanities.no_packs").withStyle(ChatFormatting.GRAY), margin() + 12, y + 4, 0xAAAAAA, false);

        String changed = countChanged() + " changed";
        graphics.drawString(this.font, changed, this.width - margin() - this.font.width(changed) - 12, y + 5, GREEN, false);
    }

    /**
     * Only draws a button; clicks are handled in mouseClicked. The danger variant uses red tints.
     */
    private void buttonText(GuiGraphics graphics, Component text, int x, int y, int width, int mouseX, int mouseY, boolean danger) {
        boolean hovered = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + 18;
        graphics.fill(x, y, x + width, y + 18, danger ? 0xAA411622 : 0xAA21314B);
        outline(graphics, x, y, x + width, y + 18, hovered ? (danger ? RED : BORDER_BRIGHT) : BORDER);
        graphics.hLine(x + 2, x + width - 3, y + 1, danger ? 0x77FF7474 : 0x775EDBFF);
        RenderHelper.drawCenteredText(graphics, this.font, text, x, y + 5, width, hovered ? GOLD : danger ? RED : TEXT);
    }

    private void renderScrollbar(GuiGraphics graphics, int x, int y, int height, int scroll, int total, int visible) {
        // Hidden when all rows fit or when the track is 8 px or shorter.
        if (total <= visible || height <= 8) return;
        graphics.fill(x, y, x + 3, y + height, 0xAA060A14);
        // Thumb size is proportional to the visible share, e.g. height 336, visible 18, total 30
        // gives 201; scroll 6 of max 12 puts it 135*6/12 = 67 px down.
        int barH = Math.max(8, height * visible / total);
        // The floor of 1 avoids dividing by zero.
        int maxScroll = Math.max(1, total - visible);
        int barY = y + (height - barH) * scroll / maxScroll;
        graphics.fill(x, barY, x + 3, barY + barH, BORDER_BRIGHT);
    }

    private int visibleSlotRows() {
        // (contentHeight-44)/18 rows with at least 3; a content height of 380 gives 18.
        return Math.max(3, (contentHeight() - 44) / 18);
    }

    private int visibleChoiceRows() {
        // Same area divided into 24 px rows, at least 2; a content height of 380 gives 14.
        return Math.max(2, (contentHeight() - 44) / 24);
    }

    private int countChanged() {
        int amount = 0;
        for (VanitySlot slot : slots)
            if (!"default".equals(VanitySelections.getRaw(slot))) amount++;
        return amount;
    }

    private int countChanged(VanitySlot.Category category) {
        int amount = 0;
        for (VanitySlot slot : slots)
            if (slot.category() == category && !"default".equals(VanitySelections.getRaw(slot))) amount++;
        return amount;
    }

    private boolean isExpanded(VanitySlot.Category category) {
        return expanded.getOrDefault(category, true);
    }

    /**
     * Rebuilt on every call, so opening or closing a folder takes effect at once: each category
     * contributes a folder row, followed by its slots when expanded.
     */
    private List<SlotRow> slotRows() {
        List<SlotRow> rows = new ArrayList<>();
        for (VanitySlot.Category category : VanitySlot.Category.values()) {
            rows.add(SlotRow.folder(category));
            if (isExpanded(category)) {
                for (VanitySlot slot : slots)
                    if (slot.category() == category) rows.add(SlotRow.slot(slot));
            }
        }
        return rows;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        List<SlotRow> rows = slotRows();
        int slotX = slotX() + 8;
        // The hit area starts 4 px left of and 2 px above the drawn text, matching the drawn
        // highlight boxes; e.g. slotY 84 and a click at y 120 gives row 36/18 = 2 plus slotScroll.
        int slotY = contentTop() + 30;
        int slotW = slotW() - 16;
        int slotVisible = visibleSlotRows();

        if (mouseX >= slotX && mouseX < slotX + slotW && mouseY >= slotY && mouseY < slotY + slotVisible * 18) {
            int index = ((int) mouseY - slotY) / 18 + slotScroll;
            if (index >= 0 && index < rows.size()) {
                SlotRow row = rows.get(index);
                if (row.folder()) {
                    expanded.put(row.category(), !isExpanded(row.category()));
                    // Toggling changes the row count, so the scroll offset is clamped to the new
                    // maximum.
                    slotScroll = clamp(slotScroll, 0, Math.max(0, slotRows().size() - visibleSlotRows()));
                    ScreenHelper.clicked();
                    return true;
                }
                if (row.slot() != null) {
                    selectedSlot = row.slot();
                    // The new slot has a different choice list, so its scroll starts from the top.
                    choiceScroll = 0;
                    ScreenHelper.clicked();
                    return true;
                }
            }
        }

        List<VanityCatalog.TextureChoice> choices = VanityCatalog.choicesFor(selectedSlot);
        int choiceX = choiceX() + 8;
        int choiceY = contentTop() + 30;
        int choiceW = choiceW() - 16;
        int choiceVisible = visibleChoiceRows();

        if (mouseX >= choiceX && mouseX < choiceX + choiceW && mouseY >= choiceY && mouseY < choiceY + choiceVisible * 24) {
            int index = ((int) mouseY - choiceY) / 24 + choiceScroll;
            if (index >= 0 && index < choices.size()) {
                VanityCatalog.TextureChoice choice = choices.get(index);
                // Picking the default option clears the override; any other option stores its
                // texture.
                if (choice.texture() == null)
                    VanitySelections.clearSlot(selectedSlot);
                else
                    VanitySelections.set(selectedSlot, choice.texture());
                ScreenHelper.clicked();
                return true;
            }
        }

        // Same footer geometry as renderFooter.
        int y = this.height - 27;
        int buttonW = Math.max(95, this.width / 7);
        int resetX = this.width / 2 - buttonW - 8;
        int clearX = this.width / 2 + 8;
        if (mouseX >= resetX && mouseX < resetX + buttonW && mouseY >= y && mouseY < y + 18) {
            VanitySelections.clearSlot(selectedSlot);
            ScreenHelper.clicked();
            return true;
        }
        if (mouseX >= clearX && mouseX < clearX + buttonW && mouseY >= y && mouseY < y + 18) {
            VanitySelections.clearAll();
            ScreenHelper.clicked();
            return true;
        }

        // Clicks outside the columns and buttons, such as on the top tabs, go to the base screen.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // The whole column height counts as the scroll area, not only the row grid.
        if (mouseX >= slotX() && mouseX < slotX() + slotW() && mouseY >= contentTop() && mouseY < contentBottom()) {
            int max = Math.max(0, slotRows().size() - visibleSlotRows());
            // signum moves exactly one row per wheel event whatever the delta; wheel up (positive)
            // decreases the offset.
            slotScroll = clamp(slotScroll - (int) Math.signum(verticalAmount), 0, max);
            return true;
        }
        List<VanityCatalog.TextureChoice> choices = VanityCatalog.choicesFor(selectedSlot);
        if (mouseX >= choiceX() && mouseX < choiceX() + choiceW() && mouseY >= contentTop() && mouseY < contentBottom()) {
            int max = Math.max(0, choices.size() - visibleChoiceRows());
            choiceScroll = clamp(choiceScroll - (int) Math.signum(verticalAmount), 0, max);
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * Returns min whenever max is below min; callers floor max at 0.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * A folder row has a null slot; a slot row carries the slot's own category, which slotRows
     * relies on to group slots under folders.
     */
    private record SlotRow(VanitySlot.Category category, VanitySlot slot) {
        static SlotRow folder(VanitySlot.Category category) {
            return new SlotRow(category, null);
        }

        static SlotRow slot(VanitySlot slot) {
            return new SlotRow(slot.category(), slot);
        }

        boolean folder() {
            return slot == null;
        }
    }
}
