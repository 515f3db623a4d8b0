/*
 * Static helpers shared across the plugin: turning item arrays into bytes and back, reading and
 * writing string tags on items through reflection into server internals, colored and prefixed
 * chat, clickable help lines, and adding or removing commands at runtime. The constructor must run
 * once before setData or getData, since it fills the reflected class fields those methods use,
 * while VERSION is resolved when the class loads. The command helpers reach the server command map
 * through private fields.
 */
package obmevex.HatGUI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

import obmevex.HatGUI.Enums.Messages.MessageString;
import obmevex.HatGUI.Interfaces.Command;
import obmevex.HatGUI.Interfaces.SubCommand;

public class Utils
{

    /**
     * Takes the fourth dot-separated segment of the CraftBukkit server package, e.g.
     * org.bukkit.craftbukkit.v1_8_R3 gives v1_8_R3, and every reflective class name below is built
     * from it.
     */
    public static final String VERSION = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
    /**
     * Filled by the constructor; if a lookup fails they stay null, which makes setData return null
     * and getData return an empty string.
     */
    public static Class<?> craftitemstack;
    public static Class<?> itemstack;
    public static Class<?> nbttagcompound;
    public static Class<?> nbttagstring;
    public static Class<?> nbttagbase;

    public Utils()
    {
        try
        {
            craftitemstack = Class.forName("org.bukkit.craftbukkit." + VERSION + ".inventory.CraftItemStack");
            itemstack = Class.forName("net.minecraft.server." + VERSION + ".ItemStack");
            nbttagcompound = Class.forName("net.minecraft.server." + VERSION + ".NBTTagCompound");
            nbttagstring = Class.forName("net.minecraft.server." + VERSION + ".NBTTagString");
            nbttagbase = Class.forName("net.minecraft.server." + VERSION + ".NBTBase");
        }
        catch (Exception e)
        {
            // A failed lookup is only printed, so the plugin still enables and the tag helpers
            // fail per call instead.
            e.printStackTrace();
        }
    }

    /**
     * Writes the element count first and then each item, so the reader knows how many objects to
     * read back. Returns an empty array if writing fails.
     */
    public static byte[] itemsParse(final ItemStack[] items)
    {
        try
        {
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            final BukkitObjectOutputStream data = new BukkitObjectOutputStream(stream);
            data.writeInt(items.length);
            // Null slots become air because the reader turns air back into null; e.g. [diamond,
            // null] is written as 2, diamond, air and read back as [diamond, null].
            for (final ItemStack item : items) data.writeObject(item != null ? item : new ItemStack(Material.AIR));
            data.close();
            return stream.toByteArray();
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        return new byte[0];
    }

    /**
     * Reverse of the array overload; null input or any read failure yields an empty array rather
     * than null.
     */
    public static ItemStack[] itemsParse(final byte[] items)
    {
        if (items != null)
        {
            try
            {
                final ByteArrayInputStream stream = new ByteArrayInputStream(items);
                final BukkitObjectInputStream data = new BukkitObjectInputStream(stream);
                final ItemStack[] its = new ItemStack[data.readInt()];
                for (int i = 0; i < its.length; i++)
                {
                    its[i] = (ItemStack) data.readObject();
                    if (its[i] != null && its[i].getType() == Material.AIR) its[i] = null;
                }
                data.close();
                return its;
            }
            catch (final Exception e)
            {
                e.printStackTrace();
            }
        }
        return new ItemStack[0];
    }

    /**
     * Returns a new item carrying the string tag id=value, merged into any tags it already has.
     * The work happens on an internal copy, so the passed item is unchanged and callers must use
     * the result, which is null on any reflection failure.
     */
    public static ItemStack setData(ItemStack hat, final String id, final String value)
    {
        try
        {
            Object nmsStack = craftitemstack.getMethod("asNMSCopy", ItemStack.class).invoke(null, hat);
            Object compound;
            if ((Boolean) nmsStack.getClass().getMethod("hasTag").invoke(nmsStack)) compound = nmsStack.getClass().getMethod("getTag").invoke(nmsStack);
            else compound = nbttagcompound.getConstructor().newInstance();

            Method set = compound.getClass().getMethod("set", String.class, nbttagbase);
            try
            {
                set.invoke(compound, id, nbttagstring.getConstructor(String.class).newInstance(value));
            }
            catch (final Exception e)
            {
                // Used where NBTTagString has no public String constructor, building the tag
                // through its static a method instead.
                set.invoke(compound, id, nbttagstring.getMethod("a", String.class).invoke(null, value));
            }

            // Needed because a freshly created compound is not yet attached to the copy.
            nmsStack.getClass().getMethod("setTag", nbttagcompound).invoke(nmsStack, compound);
            return (ItemStack) craftitemstack.getMethod("asBukkitCopy", itemstack).invoke(null, nmsStack);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads a string tag from an internal copy of the item; an item without tags gets an empty
     * compound so the lookup still runs. Any failure returns an empty string, so isHat on a plain
     * item is false instead of throwing.
     */
    public static String getData(final ItemStack hat, final String id)
    {
        try
        {
            Object nmsStack = craftitemstack.getMethod("asNMSCopy", ItemStack.class).invoke(null, hat);
            Object compound;
            if ((Boolean) nmsStack.getClass().getMethod("hasTag").invoke(nmsStack)) compound = nmsStack.getClass().getMethod("getTag").invoke(nmsStack);
            else compound = nbttagcompound.getConstructor().newInstance();
            return (String) compound.getClass().getMethod("getString", String.class).invoke(compound, id);
        }
        catch (final Exception e)
        {
            return "";
        }
    }

    public static boolean isHat(final ItemStack hat)
    {
        return getData(hat, "Plugin").equals("HatGUI");
    }

    public static String getPermission(final ItemStack hat)
    {
        return getData(hat, "Permission");
    }

    public static String getCollection(final ItemStack hat)
    {
        return getData(hat, "Collection");
    }

    public static String strip(final String msg)
    {
        return ChatColor.stripColor(msg);
    }

    public static String color(final String msg)
    {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    /**
     * The MessageString is appended as is, while the String overload below also translates & color
     * codes first.
     */
    public static String applyPrefix(final MessageString msg)
    {
        return MessageString.PREFIX + " " + msg;
    }

    public static String applyPrefix(final String msg)
    {
        return MessageString.PREFIX + " " + color(msg);
    }

    public static void broadcast(final String msg)
    {
        for (final Player pl : Bukkit.getOnlinePlayers()) pl.sendMessage(msg);
    }

    /**
     * Sends clickable components, trying the Spigot API first; when that method is absent, it
     * builds a chat packet by reflection and writes it to the player's connection. Any exception
     * along the way falls back to plain legacy text, which loses click actions.
     */
    public static void sendMessage(final CommandSender sender, final BaseComponent... components)
    {
        try
        {
            try
            {
                sender.spigot().sendMessage(components);
            }
            catch (final NoSuchMethodError e)
            {
                // Older servers: send the components through a raw chat packet
                final Object handle = Class.forName("org.bukkit.craftbukkit." + VERSION + ".entity.CraftPlayer").getMethod("getHandle")
                        .invoke(sender);
                final Object connection = handle.getClass().getField("playerConnection").get(handle);
                // With a null connection nothing is sent, and the legacy fallback is not used
                // either.
                if (connection != null)
                {
                    Object packet;
                    try
                    {
                        // The newer packet constructor takes a ChatMessageType; the packet is
                        // built with no base component and the CHAT type.
                        final Class<?> type = Class.forName("net.minecraft.server." + VERSION + ".ChatMessageType");
                        packet = Class.forName("net.minecraft.server." + VERSION + ".PacketPlayOutChat")
                                .getConstructor(
                                        Class.forName("net.minecraft.server." + VERSION + ".IChatBaseComponent"),
                                        type)
                                .newInstance(null, type.getMethod("valueOf", String.class).invoke(type, "CHAT"));
                    }
                    catch (final Exception e2)
                    {
                        try
                        {
                            // The older constructor takes a byte instead, and 0 is passed.
                            packet = Class.forName("net.minecraft.server." + VERSION + ".PacketPlayOutChat")
                                    .getConstructor(
                                            Class.forName("net.minecraft.server." + VERSION + ".IChatBaseComponent"),
                                            byte.class)
                                    .newInstance(null, (byte) 0);
                        }
                        catch (final Exception e3)
                        {
                            // Thrown so the outer catch sends the legacy text.
                            throw new Exception();
                        }
                    }
                    // Stores the components on the packet's components field in place of the null
                    // base component.
                    packet.getClass().getField("components").set(packet, components);
                    connection.getClass()
                            .getMethod("sendPacket",
                                    Class.forName("net.minecraft.server." + VERSION + ".Packet"))
                            .invoke(connection, packet);
                }
            }
        }
        catch (final Exception e)
        {
            String text = "";
            // Joins each component's legacy text so colors survive, though click events are
            // dropped.
            for (final BaseComponent component : components) text += component.toLegacyText();
            sender.sendMessage(text);
        }
    }

    /**
     * Splits the message on % and replaces any whole segment equal to a placeholder name. For
     * example, %left_arrow% Page %current_page%/%max_page% gives an empty leading segment, then
     * left_arrow, " Page ", current_page, "/" and max_page, and each becomes one component with
     * plain text keeping its spaces.
     */
    public static BaseComponent[] applyHelpHeaderFootPlaceholders(final String message, final Command cmd, final SubCommand scmd, final int currentpage, final int maxpage)
    {
        final List<BaseComponent> base = new ArrayList<>();
        final String[] msg = message.split("%");
        for (int i = 0; i < msg.length; i++) switch (msg[i])
        {
            case "left_arrow":
                // Arrows are clickable only when a page exists in that direction: on page 1 of 3
                // the left arrow shows the unavailable text with no click, while the right arrow
                // runs /<command> <subcommand> 2.
                final TextComponent leftarrow = new TextComponent(currentpage > 1 ? MessageString.HELP_LEFTARROWAVAILABLE.toString() : MessageString.HELP_LEFTARROWUNAVAILABLE.toString());
                if (currentpage > 1) leftarrow.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + cmd.getCommand() + " " + scmd.getCommand() + " " + (currentpage - 1)));
                base.add(leftarrow);
                break;
            case "right_arrow":
                final TextComponent rightarrow = new TextComponent(currentpage < maxpage ? MessageString.HELP_RIGHTARROWAVAILABLE.toString() : MessageString.HELP_RIGHTARROWUNAVAILABLE.toString());
                if (currentpage < maxpage) rightarrow.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + cmd.getCommand() + " " + scmd.getCommand() + " " + (currentpage + 1)));
                base.add(rightarrow);
                break;
            case "current_page":
                base.add(new TextComponent(String.valueOf(currentpage)));
                break;
            case "max_page":
                base.add(new TextComponent(String.valueOf(maxpage)));
                break;
            default:
                base.add(new TextComponent(msg[i]));
        }
        return base.toArray(new BaseComponent[base.size()]);
    }

    /**
     * Uses the same % splitting as the header helper; the usage text is also made clickable,
     * suggesting it into the player's chat box.
     */
    public static BaseComponent[] applyHelpBodyPlaceholders(final String message, final SubCommand cmd)
    {
        final List<BaseComponent> base = new ArrayList<>();
        final String[] msg = message.split("%");
        for (int i = 0; i < msg.length; i++) switch (msg[i])
        {
            case "command_name":
                base.add(new TextComponent(cmd.getCommand()));
                break;
            case "command_description":
                base.add(new TextComponent(cmd.getDescription()));
                break;
            case "command_usage":
                final TextComponent autofill = new TextComponent(cmd.getCommandFormat());
                autofill.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, cmd.getCommandFormat()));
                base.add(autofill);
                break;
            case "command_permission":
                base.add(new TextComponent(cmd.getPermission()));
                break;
            default:
                base.add(new TextComponent(msg[i]));
        }
        return base.toArray(new BaseComponent[base.size()]);
    }

    /**
     * Builds a PluginCommand at runtime owned by this plugin and registers it with the plugin name
     * as fallback prefix. Returns null when the plugin already has a command of that name or
     * registration fails.
     */
    public static org.bukkit.command.Command registerCommand(final Command cmd)
    {
        if (HatGUI.getPlugin().getCommand(cmd.getCommand()) == null)
        {
            final PluginCommand command = getCommand(cmd.getCommand(), HatGUI.getPlugin());
            // cmd must also implement CommandExecutor, or this cast throws.
            command.setExecutor((CommandExecutor) cmd);
            command.setDescription(cmd.getDescription());
            command.setAliases(cmd.getAliases());
            try
            {
                getCommandMap().register(HatGUI.getPlugin().getDescription().getName(), command);
                return command;
            }
            catch (final Exception e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Removes entries straight from the command map's private knownCommands map: every key
     * starting with hatgui, the command's own lowercased name, and any alias key mapped to a
     * command of the same name. If the map cannot be reached, it falls back to Bukkit's own
     * unregister.
     */
    public static boolean unregisterCommand(final org.bukkit.command.Command cmd)
    {
        try
        {
            final SimpleCommandMap commandMap = getCommandMap();
            @SuppressWarnings("unchecked")
            final HashMap<String, org.bukkit.command.Command> knownCommands = (HashMap<String, org.bukkit.command.Command>) getPrivateField(SimpleCommandMap.class, commandMap, "knownCommands");
            // Loops over a copy of the keys, so removing from the map inside the loop is allowed.
            final List<String> names = new ArrayList<>(knownCommands.keySet());
            names.sort((s1, s2) -> s1.compareTo(s2));
            keys:
            for (final String alias : names)
            {
                // Any key beginning with hatgui is dropped whichever command it maps to.
                if (alias.startsWith("hatgui"))
                    knownCommands.remove(alias);
                else if (alias.equals(cmd.getName().toLowerCase(Locale.ENGLISH)))
                    knownCommands.remove(alias);
                else
                {
                    for (final String calias : cmd.getAliases())
                    {
                        if (alias.equals(calias.toLowerCase(Locale.ENGLISH))
                                && knownCommands.get(alias).getName().equals(cmd.getName()))
                        {
                            knownCommands.remove(alias);
                            // Once a key is removed the remaining aliases need no check, so the
                            // loop moves to the next key.
                            continue keys;
                        }
                    }
                }
            }
            return true;
        }
        catch (final Exception e)
        {
            return cmd.unregister(getCommandMap());
        }
    }

    /**
     * PluginCommand's constructor is not public, so it is opened by reflection; null is returned
     * if that fails.
     */
    private static PluginCommand getCommand(final String name, final Plugin plugin)
    {
        PluginCommand command = null;
        try
        {
            final Constructor<PluginCommand> c = PluginCommand.class.getDeclaredConstructor(String.class, Plugin.class);
            c.setAccessible(true);
            command = c.newInstance(name, plugin);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        return command;
    }

    /**
     * The command map sits in a private field of SimplePluginManager; null is returned if the
     * field cannot be read, e.g. when the plugin manager is another type.
     */
    private static SimpleCommandMap getCommandMap()
    {
        try
        {
            return (SimpleCommandMap) getPrivateField(SimplePluginManager.class, Bukkit.getPluginManager(), "commandMap");
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads a declared field of clazz from object and restores the accessible flag afterwards;
     * lookup errors are thrown to the caller.
     */
    private static Object getPrivateField(final Class<?> clazz, final Object object, final String field)
            throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException
    {
        final Field objectField = clazz.getDeclaredField(field);
        objectField.setAccessible(true);
        final Object result = objectField.get(object);
        objectField.setAccessible(false);
        return result;
    }
}
