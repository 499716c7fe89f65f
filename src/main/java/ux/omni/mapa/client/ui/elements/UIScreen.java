package ux.omni.mapa.client.ui.elements;

import java.util.*;

/** A screen of the mod, shown in the game by the platform. */
public class UIScreen {
    protected final UIScreen parent;
    public int width, height;
    private final List<UIElementButton> buttons = new ArrayList<>();

    public UIScreen(UIScreen parent) {
        this.parent = parent;
    }

    /** Runs each time the screen is shown; subclasses add their buttons here. */
    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        buttons.clear();
    }

    public void tick() {
    }

    public void render(int mouseX, int mouseY, float delta, UIScaleInfo scaleInfo) {
        for (UIElementButton button : buttons)
            button.render();
    }

    public void addButton(UIElementButton button) {
        buttons.add(button);
    }

    public void mouseClicked(int mouseX, int mouseY) {
        for (UIElementButton b : buttons)
            if (mouseX >= b.x && mouseY >= b.y && mouseX < b.x + b.width && mouseY < b.y + b.height) {
                b.handler.accept(b);
                return;
            }
    }
}
