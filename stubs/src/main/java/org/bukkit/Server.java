// Stand-in server (see README): no Minecraft server can be had here, so this plain host loads the
// plug-ins, lets players join and turns one typed action into the events and commands a real
// server would give the plug-ins. The CraftServer classes name the version it plays.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final SimplePluginManager pluginManager = new SimplePluginManager(commandMap);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Logger logger = Logger.getLogger("Minecraft");
    private final List<Player> players = new ArrayList<>();
    private final StringBuilder out = new StringBuilder();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            print("[Console] " + ChatColor.stripColor(message));
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };
    private Player player;
    private Item dropped;

    public Server() {
        Bukkit.setServer(this);
    }

    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * Players are never removed here, so everyone who ever joined stays online; a real server
     * drops them when they quit.
     */
    public Collection<Player> getOnlinePlayers() {
        return players;
    }

    public PluginCommand getPluginCommand(String name) {
        return commandMap.getCommand(name) instanceof PluginCommand ? (PluginCommand) commandMap.getCommand(name) : null;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        return commandMap.dispatch(sender, commandLine);
    }

    /** The player that typed actions are done as: the last one to join. */
    public Player getPlayer() {
        return player;
    }

    /** Loads and enables the plug-ins (jars or class folders with a plugin.yml), then an op joins. */
    public void start(File... plugins) {
        // bStats can't reach its service from here, so it is opted out unless its file says otherwise.
        File metrics = new File("plugins/bStats/config.yml");
        if (!metrics.exists()) {
            YamlConfiguration yml = new YamlConfiguration();
            yml.set("enabled", false);
            yml.set("serverUuid", UUID.randomUUID().toString());
            try {
                yml.save(metrics);
            } catch (Exception e) {
                logger.log(Level.WARNING, "Could not write " + metrics, e);
            }
        }
        for (File file : plugins) {
            try {
                pluginManager.loadPlugin(file);
            } catch (Exception e) {
                logger.log(Level.SEVERE, "Could not load " + file, e);
            }
        }
        pluginManager.enablePlugins();
        perform("join Steve");
        player.setOp(true);
    }

    public void stop() {
        scheduler.shutdown();
        print("Server stopped");
    }

    public synchronized void print(String line) {
        out.append(line).append('\n');
        System.out.println(line);
    }

    /** Does one typed action (see README) and returns what it printed. */
    public String perform(String line) {
        int start = out.length();
        String[] words = line.trim().split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        try {
            PlayerInventory inventory = player == null ? null : player.getInventory();
            switch (words[0]) {
                case "console":
                    dispatchCommand(console, arg);
                    break;
                case "hold": {
                    String[] parts = arg.split(" ", 2);
                    ItemStack item = new ItemStack(Material.valueOf(parts[0].toUpperCase()));
                    if (parts.length > 1) {
                        ItemMeta meta = item.getItemMeta();
                        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', parts[1]));
                        item.setItemMeta(meta);
                    }
                    inventory.setItem(0, item);
                    print(player.getName() + " holds " + inventory.getItemInHand());
                    break;
                }
                case "click":
                    click(player.getOpenInventory() != null ? player.getOpenInventory() : inventory, Integer.parseInt(arg), SlotType.CONTAINER);
                    break;
                case "helmet":
                    click(inventory, 39, SlotType.ARMOR);
                    break;
                case "chat":
                    // As on a real server, a player's chat is handled off the main thread.
                    CompletableFuture.runAsync(() -> {
                        if (!call(new AsyncPlayerChatEvent(player, arg)).isCancelled()) for (Player p : players) p.sendMessage("<" + player.getName() + "> " + arg);
                    }).join();
                    break;
                case "rightclick":
                    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, inventory.getItemInHand()));
                    break;
                case "drop":
                    if (inventory.getItemInHand() == null) {
                        print(player.getName() + " holds nothing to drop");
                        break;
                    }
                    dropped = new Item(inventory.getItemInHand());
                    inventory.setItem(0, null);
                    print(player.getName() + " drops " + dropped.getItemStack());
                    break;
                case "pickup":
                    pickup(inventory);
                    break;
                case "die": {
                    List<ItemStack> drops = new ArrayList<>();
                    for (int i = 0; i < inventory.getSize(); i++) if (inventory.getItem(i) != null) drops.add(inventory.getItem(i));
                    for (int i = 0; i < inventory.getSize(); i++) inventory.setItem(i, null);
                    // The drops list is only printed and never spawned; on a real server, whatever
                    // the handlers leave in it lands in the world.
                    call(new PlayerDeathEvent(player, drops));
                    print(player.getName() + " died and dropped " + drops);
                    break;
                }
                case "respawn":
                    call(new PlayerRespawnEvent(player));
                    print(player.getName() + " respawned wearing " + inventory.getHelmet());
                    break;
                case "join":
                    // One who joined before comes back with the same permissions and inventory.
                    player = players.stream().filter(p -> p.getName().equals(arg)).findFirst().orElse(null);
                    if (player == null) players.add(player = new Player(arg));
                    print(arg + " joined the game");
                    call(new PlayerJoinEvent(player));
                    break;
                case "perm":
                case "unperm":
                    player.setPermission(arg, words[0].equals("perm"));
                    print(player.getName() + (words[0].equals("perm") ? " has " : " lacks ") + arg);
                    break;
                case "op":
                case "deop":
                    player.setOp(words[0].equals("op"));
                    print(player.getName() + (player.isOp() ? " is an op" : " is no op"));
                    break;
                case "world":
                    player.setWorld(new World(arg));
                    print(player.getName() + " is in world " + arg);
                    break;
                case "look": {
                    Inventory open = player.getOpenInventory();
                    print(open == null ? "No inventory open" : "Open: '" + open.getTitle() + "' " + open);
                    print("Hand: " + inventory.getItemInHand() + ", helmet: " + inventory.getHelmet() + ", inventory: " + inventory);
                    break;
                }
                default:
                    if (line.startsWith("/")) player.performCommand(line.substring(1));
                    else print("Unknown action: " + line);
            }
            scheduler.runMainTasks();
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, "Could not do " + line, e);
            print("Error: " + e);
        }
        scheduler.await();
        return out.substring(start);
    }

    private <E extends Event> E call(E event) {
        pluginManager.callEvent(event);
        return event;
    }

    private void click(Inventory clicked, int slot, SlotType type) {
        Inventory top = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
        ItemStack item = clicked.getItem(slot);
        if (call(new InventoryClickEvent(player, top, clicked, slot, type)).isCancelled()) print("(click cancelled)");
        else if (item != null && item.equals(clicked.getItem(slot))) {
            clicked.setItem(slot, null);
            player.getInventory().addItem(item);
            print(player.getName() + " takes " + item);
        }
    }

    private void pickup(PlayerInventory inventory) {
        if (dropped == null || dropped.isDead()) {
            print("Nothing lies on the ground");
            return;
        }
        dropped.setPickupDelay(0);
        boolean cancelled = call(new PlayerPickupItemEvent(player, dropped)).isCancelled();
        // Both pickup events fire whatever version plays, and either one cancelled stops the
        // pickup; Bukkit for 1.8 has no EntityPickupItemEvent at all.
        cancelled |= call(new EntityPickupItemEvent(player, dropped)).isCancelled();
        // As on a real server, only a cancelled event stops the pickup, whatever a handler did to the item.
        if (cancelled) print(dropped.isDead() ? "The item is gone from the ground" : "The item stays on the ground");
        else {
            inventory.addItem(dropped.getItemStack());
            dropped.remove();
            print(player.getName() + " picks up " + dropped.getItemStack());
        }
    }
}
