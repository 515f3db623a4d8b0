package obmevex.HatGUI.Objects;

import java.util.List;

import org.bukkit.inventory.ItemStack;

import obmevex.HatGUI.Enums.Position;

/**
 * A collection of hats and how its GUI looks: title, hats per page, whether locked hats are hidden,
 * the join item and its slot, and the left, right and remove blocks. The ID is the file name.
 */
public class Menu {
	String id, name;
	int hatsperpage, itemslot;
	boolean hideitems, itemjoin;
	ItemStack itemstack, leftblock, rightblock, removeblock;
	List<ItemStack> hats;
	public Menu(String id, String name, int hatsperpage, boolean hideitems, boolean itemjoin, int itemslot, ItemStack itemstack, ItemStack leftblock, ItemStack rightblock, ItemStack removeblock, List<ItemStack> hats) {
		this.id = id;
		this.name = name;
		this.hatsperpage = hatsperpage;
		this.hideitems = hideitems;
		this.itemjoin = itemjoin;
		this.itemslot = itemslot;
		this.itemstack = itemstack;
		this.leftblock = leftblock;
		this.rightblock = rightblock;
		this.removeblock = removeblock;
		this.hats = hats;
	}
	public String getID() {
		return id;
	}
	public String getName() {
		return name;
	}
	public int getHatsPerPage() {
		return hatsperpage;
	}
	public boolean getHideItems() {
		return hideitems;
	}
	public boolean getItemJoin() {
		return itemjoin;
	}
	public int getItemSlot() {
		return itemslot;
	}
	/**
	 * The block at that position; JOIN gives the join item. Null when none is set.
	 */
	public ItemStack getItem(Position position) {
		switch (position) {
		case LEFT: return leftblock;
		case RIGHT: return rightblock;
		case REMOVE: return removeblock;
		default: return itemstack;
		}
	}
	public List<ItemStack> getHats() {
		return hats;
	}
	public void addHat(ItemStack hat) {
		hats.add(hat);
	}
	public void removeHat(ItemStack hat) {
		hats.remove(hat);
	}
	/**
	 * The index of an equal hat, or -1.
	 */
	public int getHatLocation(ItemStack hat) {
		return hats.indexOf(hat);
	}
	public void setHat(ItemStack hat, int pos) {
		hats.set(pos, hat);
	}
	public void setGUIBlock(ItemStack item, Position position) {
		switch (position) {
		case LEFT: setLeftBlock(item); break;
		case RIGHT: setRightBlock(item); break;
		case REMOVE: setRemoveBlock(item); break;
		default: setItemStack(item); break;
		}
	}
	public void setLeftBlock(ItemStack item) {
		this.leftblock = item;
	}
	public void setRightBlock(ItemStack item) {
		this.rightblock = item;
	}
	public void setRemoveBlock(ItemStack item) {
		this.removeblock = item;
	}
	public void setItemStack(ItemStack item) {
		this.itemstack = item;
	}
}
