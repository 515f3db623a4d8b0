/*
 * Builds and handles the paged hats GUI. getInventory lays out one page for a HatsHolder: the hats
 * of its menu, or of all loaded menus when it has none, then a bottom row with add-on bar items
 * and the left, right and remove items. onClick cancels clicks in the GUI. A click in the bottom
 * row changes page, takes a hat off the head or runs an add-on button. A click on a hat runs the
 * holder's action: permission editing, removal from the menu or equipping it. HatsHolder keeps the
 * player, menu, action and page between clicks, and each page change rebuilds the inventory
 * through it.
 */
package obmevex.HatGUI.Inventories;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import obmevex.HatGUI.Enums.Action;
import obmevex.HatGUI.Enums.Messages.MessageString;
import obmevex.HatGUI.Enums.Position;
import obmevex.HatGUI.Enums.Settings.SettingBoolean;
import obmevex.HatGUI.Enums.Settings.SettingInt;
import obmevex.HatGUI.Enums.Settings.SettingItemStack;
import obmevex.HatGUI.HatGUI;
import obmevex.HatGUI.Interfaces.Button;
import obmevex.HatGUI.Objects.Menu;
import obmevex.HatGUI.Utils;

public class HatsInventory {

    public static Inventory getInventory(HatsHolder hh) {
        Menu m = hh.getMenu();
        if (m == null) {
            List<ItemStack> hats = new ArrayList<ItemStack>();
            for (Menu menu : HatGUI.getPlugin().getHatsManager().getMenus())
                hats.addAll(menu.getHats());
            // A new holder is made so the created inventory's holder carries this combined menu,
            // which keeps onClick's menu non-null; the new holder starts at page 1.
            hh = new HatsHolder(hh.getPlayer(), m = new Menu("default", "All hats", SettingInt.DEFAULTHATSPERPAGE.toInt(), true, false, 0, null, SettingItemStack.DEFAULT_LEFTBLOCK.toItemStack(), SettingItemStack.DEFAULT_RIGHTBLOCK.toItemStack(), SettingItemStack.DEFAULT_REMOVEBLOCK.toItemStack(), hats), hh.getAction());
        }
        // Works on a copy so hiding hats leaves the menu's own list untouched; the loop walks a
        // second copy because it removes from this one.
        List<ItemStack> is = new ArrayList<ItemStack>(m.getHats());
        for (ItemStack hat : new ArrayList<ItemStack>(is)) {
            String permission = Utils.getPermission(hat);
            // Hats with no permission, or one the player holds, stay. Others are dropped only when
            // the menu hides items; otherwise they stay visible and are refused on selection.
            if (permission.equals("") || hh.getPlayer().hasPermission(permission))
                continue;
            if (m.getHideItems())
                is.remove(hat);
        }
        Inventory inv = null;
        // With no visible hats the method returns null, and onClick then closes the GUI.
        if (is.size() != 0) {
            int hpp = m.getHatsPerPage();
            // Rounds hats divided by the per-page count upward. For example, 10 hats at 9 per page
            // give 10/9 + 0.99 = 2.101, truncated to 2, while 9 hats give 1.99, truncated to 1.
            int page = hh.getPage(), max = (int) ((double) is.size() / hpp + 0.99);
            // Pulls the page back when hats were removed or hidden, for example after removing the
            // last hat on the last page.
            if (page > max)
                hh.setPage(page = max);
            // One extra row holds the controls; Bukkit needs a size that is a multiple of 9, so
            // the hats per page must be one too.
            inv = Bukkit.createInventory(hh, hpp + 9, Utils.color(m.getName()) + " " + page + "/" + max);
            // Page p starts at index (p-1)*hpp: page 2 at 9 per page shows indexes 9 to 17,
            // stopping early at the end of the list.
            for (int i = 0; i < hpp && i + (page - 1) * hpp < is.size(); i++)
                inv.setItem(i, is.get(i + (page - 1) * hpp));
            // Bar items start at slot hpp+1; the remove and right items are set afterwards and
            // overwrite any bar item in slot hpp+4 or hpp+8.
            int i = hpp + 1;
            for (ItemStack its : HatGUI.getPlugin().getAddonsManager().getBar())
                inv.setItem(i++, its);
            ItemStack item;
            if ((item = m.getItem(Position.REMOVE)) != null)
                inv.setItem(hpp + 4, item);
            // Left is placed only when an earlier page exists and right only when a later one
            // does.
            if (page > 1 && (item = m.getItem(Position.LEFT)) != null)
                inv.setItem(hpp, item);
            if (page < max && (item = m.getItem(Position.RIGHT)) != null)
                inv.setItem(hpp + 8, item);
        }
        return inv;
    }

    public static void onClick(InventoryClickEvent e) {
        ItemStack item = e.getCurrentItem();
        // Clicks on empty slots are ignored entirely, including the cancellation below.
        if (item != null && item.getType() != Material.AIR) {
            Player player = (Player) e.getWhoClicked();
            PlayerInventory i = player.getInventory();
            HatsHolder hh = (HatsHolder) e.getInventory().getHolder();
            hh.setLastItem(e.getCurrentItem());
            Menu menu = hh.getMenu();
            // Shift-clicks from the player's own inventory are also cancelled, so nothing moves
            // into the GUI; other clicks there go through and then return.
            if (e.getClickedInventory() == e.getInventory() || e.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY)
                e.setCancelled(true);
            if (e.getClickedInventory() == i)
                return;
            if (e.getSlot() == menu.getHatsPerPage() || e.getSlot() == menu.getHatsPerPage() + 8) {
                // Left subtracts one page and right adds one. getInventory then rebuilds the
                // inventory and pulls the page back if it is past the end.
                hh.setPage(hh.getPage() + (e.getSlot() == menu.getHatsPerPage() ? -1 : 1));
                Inventory inv = hh.getInventory();
                if (inv != null)
                    player.openInventory(inv);
                else {
                    player.closeInventory();
                    player.sendMessage(Utils.applyPrefix(MessageString.NOHATS));
                }
            } else if (e.getSlot() == menu.getHatsPerPage() + 4 && menu.getItem(Position.REMOVE) != null) {
                if (player.getInventory().getHelmet() != null && !Utils.isHat(player.getInventory().getHelmet()))
                    player.sendMessage(Utils.applyPrefix(MessageString.HELMETWARNING));
                else if (player.getInventory().getHelmet() != null) {
                    player.getInventory().setHelmet(null);
                    player.sendMessage(Utils.applyPrefix(MessageString.HATTAKENOFF));
                } else
                    player.sendMessage(Utils.applyPrefix(MessageString.NOHATEQUIPPED));
            } else if (e.getSlot() > menu.getHatsPerPage() && e.getSlot() < menu.getHatsPerPage() + 8) {
                Button b = HatGUI.getPlugin().getAddonsManager().getButton(e.getSlot() - menu.getHatsPerPage());
                if (b != null)
                    b.onButton(player);
            } else {
                // Any other slot holds a hat, and what happens depends on the action the holder
                // was opened with.
                switch (hh.getAction()) {
                    case PERMISSIONS: {
                        player.closeInventory();
                        // Stores the holder, whose last item is now this hat, under the player's
                        // UUID in the listener's permissions map.
                        HatGUI.getPlugin().getEventListener().permissions.put(player.getUniqueId(), hh);
                        player.sendMessage(Utils.applyPrefix(MessageString.EDITINGPERMISSION.toString().replace("%displayname%", item.hasItemMeta() && item.getItemMeta().hasDisplayName() ? item.getItemMeta().getDisplayName() : item.getType().name())));
                        break;
                    }
                    case REMOVE: {
                        // Removes the hat from the menu by its ID, then reopens the rebuilt page,
                        // or closes the GUI once no hats remain.
                        HatGUI.getPlugin().getHatsManager().removeHat(item, menu.getID());
                        Inventory inv = hh.getInventory();
                        if (inv != null)
                            player.openInventory(inv);
                        else
                            player.closeInventory();
                        player.sendMessage(Utils.applyPrefix(MessageString.HATREMOVED.toString().replace("%displayname%", item.hasItemMeta() && item.getItemMeta().hasDisplayName() ? item.getItemMeta().getDisplayName() : item.getType().name())));
                        break;
                    }
                    case SELECT: {
                        String permission = Utils.getPermission(item);
                        // Checks the permission again because menus that do not hide items still
                        // show locked hats.
                        if (!permission.equals("") && !player.hasPermission(permission)) {
                            player.sendMessage(Utils.applyPrefix(MessageString.NOPERMISSION));
                            return;
                        } else if (i.getHelmet() != null && SettingBoolean.PREVENTREMOVE.toBoolean() && !Utils.isHat(i.getHelmet())) {
                            player.sendMessage(Utils.applyPrefix(MessageString.HELMETWARNING));
                            return;
                        }
                        i.setHelmet(item);
                        player.closeInventory();
                        player.sendMessage(Utils.applyPrefix(MessageString.HATSELECTED.toString().replace("%displayname%", item.hasItemMeta() && item.getItemMeta().hasDisplayName() ? item.getItemMeta().getDisplayName() : item.getType().name())));
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Marks an inventory as the hats GUI and carries its player, menu, action and page.
     * getInventory rebuilds the page on every call and may return null. The page starts at 1 and
     * the last item is null until set.
     */
    public static class HatsHolder implements InventoryHolder {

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
            lastitem = itemStack;
        }

        public ItemStack getLastItem() {
            return lastitem;
        }

        @Override
        public Inventory getInventory() {
            return HatsInventory.getInventory(this);
        }
    }
}
