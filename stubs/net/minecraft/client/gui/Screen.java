// Stand-in for the game's GUI screen.
package net.minecraft.client.gui;

public class Screen {
    public void init(int width, int height) {
    }

    public void tick() {
    }

    public void render(int mouseX, int mouseY, float delta) {
    }

    public void mouseClicked(int mouseX, int mouseY, int button) {
    }
}
