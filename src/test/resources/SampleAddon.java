package obmevex.HatGUI;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

import obmevex.HatGUI.Abstracts.Addon;
import obmevex.HatGUI.Interfaces.Button;
import obmevex.HatGUI.Interfaces.Command;
import obmevex.HatGUI.Interfaces.SubCommand;

/**
 * The addon that AddonsTest compiles and puts in a jar: a subcommand, a button on slot 2, a
 * second button on that slot and one out of range, and a join listener.
 */
public class SampleAddon extends Addon {

    public SampleAddon() {
        super(new SubCommand[] { new SubCommand("ping", "", "Answers with pong", "/HatGUI ping") {
            @Override
            public void execute(Command cmd, CommandSender sender, String[] args) {
                sender.sendMessage("pong");
            }
        } }, new Button[] { button(2, Material.COMPASS), button(2, Material.ARROW), button(8, Material.BARRIER) });
    }

    private static Button button(int slot, Material type) {
        return new Button() {
            public int getButtonSlot() { return slot; }
            public ItemStack getButtonItem() { return new ItemStack(type); }
            public void onButton(Player p) { p.sendMessage("Button " + type + " pressed"); }
        };
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        e.getPlayer().sendMessage("Welcome from the addon");
    }
}
