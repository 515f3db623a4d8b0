/*
 * Plugin entry point that builds its managers on enable and rebuilds their state through load.
 * onEnable stores the static instance, loads the reflected server classes, creates the managers,
 * picks a listener by server minor version and registers it before the first load.
 */
package obmevex.HatGUI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.plugin.java.JavaPlugin;

import org.bstats.bukkit.Metrics;

import obmevex.HatGUI.Abstracts.EventListener;
import obmevex.HatGUI.Commands.HatGUICommand;
import obmevex.HatGUI.Managers.AddonsManager;
import obmevex.HatGUI.Managers.FileManager;
import obmevex.HatGUI.Managers.HatsManager;
import obmevex.HatGUI.v1_8.Events;

public class HatGUI extends JavaPlugin
{

  private static HatGUI plugin;
  private FileManager fm;
  private HatsManager hats;
  private EventListener events;
  private AddonsManager addons;

  private Command hatgui;

  public void onEnable()
  {
    // Set before anything else, so code run during startup can reach the instance through
    // getPlugin.
    plugin = this;

    new Utils(); //Loads the server-version classes used by the item data helpers.

    this.fm = new FileManager();
    this.hats = new HatsManager(this);
    // VERSION looks like v1_8_R3, so index 1 after splitting on underscores is the minor version
    // 8; below 12 the v1_8 listener is used, otherwise v1_12.
    if (Integer.parseInt(Utils.VERSION.split("_")[1]) < 12) this.events = new Events();
    else this.events = new obmevex.HatGUI.v1_12.Events();
    this.addons = new AddonsManager();

    Bukkit.getServer().getPluginManager().registerEvents(this.events, this);

    this.load();

    new Metrics(this, 8444);
  }

  public void load()
  {
    this.fm.loadFiles();
    this.hats.load();
    this.addons.load();

    // hatgui is null on the first run, or when registerCommand returned null, so unregistering is
    // skipped then.
    if (this.hatgui != null) Utils.unregisterCommand(this.hatgui);
    this.hatgui = Utils.registerCommand(new HatGUICommand());
  }

  public HatsManager getHatsManager() { return this.hats; }
  public AddonsManager getAddonsManager() { return this.addons; }
  public EventListener getEventListener() { return this.events; }

  public static HatGUI getPlugin() { return plugin; }

}
