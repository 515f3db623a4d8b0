package obmevex.HatGUI.Objects;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

import obmevex.HatGUI.Enums.Action;
import obmevex.HatGUI.Inventories.HatsInventory;

/**
 * Holder for one player's hat menu view. The page starts at 1 and the last item is null until set.
 */
public class HatsHolder implements InventoryHolder {
	Player pl;
	Menu menu;
	Action action;
	int page = 1;
	ItemStack lastitem = null;
	public HatsHolder(Player pl, Menu menu, Action action) {
		this.pl = pl;
		this.menu = menu;
		this.action = action;
	}
	public Player getPlayer() { 
		return pl;
	}
	public Menu getMenu() {
		return menu;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public int getPage() {
		return page;
	}
	public Action getAction() {
		return action;
	}
	public void setLastItem(ItemStack itemStack) {
		this.lastitem = itemStack;
	}
	public ItemStack getLastItem() {
		return lastitem;
	}
	/**
	 * The inventory comes from HatsInventory for this holder, so it reflects the current page and
	 * menu.
	 */
	public Inventory getInventory() {
		return HatsInventory.getInventory(this);
	}
}
