/*
 * Base class for add-ons: each one is a Bukkit listener that also carries extra subcommands and
 * menu buttons. The constructor swaps a null array for an empty one, so both getters never return
 * null and callers can loop over them directly.
 */
package obmevex.HatGUI.Abstracts;

import org.bukkit.event.Listener;

import obmevex.HatGUI.Interfaces.Button;
import obmevex.HatGUI.Interfaces.SubCommand;

public abstract class Addon implements Listener {
    
    private SubCommand[] subcommands;
    private Button[] buttons;
    
    public Addon(SubCommand[] subcommands, Button[] buttons) { this.subcommands = (subcommands != null ? subcommands : new SubCommand[0]); this.buttons = (buttons != null ? buttons : new Button[0]); }
    
    public SubCommand[] getSubCommands() { return subcommands; }
    
    public Button[] getButtons() { return buttons; }
    
}
