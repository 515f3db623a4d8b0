/*
 * Describes a button by its slot, its display item and the action it runs for a player.
 */
package obmevex.HatGUI.Interfaces;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface Button {
    public int getButtonSlot();
    public ItemStack getButtonItem();
    public void onButton(Player p);
}
