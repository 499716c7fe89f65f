// Stand-in for the game's local player.
package net.minecraft.client.entity.player;

public class PlayerLocal {
    public double x, y = 64, z;
    public int health = 20;

    public int getHealth() {
        return health;
    }
}
