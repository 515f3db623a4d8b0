// Stand-in for the Bukkit API (see README): a sender receives text and holds permissions.
package org.bukkit.command;

import net.md_5.bungee.api.chat.BaseComponent;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);

    default Spigot spigot() {
        return new Spigot(this);
    }

    /** Chat components reach a sender as their legacy text. */
    class Spigot {
        private final CommandSender sender;

        Spigot(CommandSender sender) {
            this.sender = sender;
        }

        public void sendMessage(BaseComponent... components) {
            sender.sendMessage(BaseComponent.toLegacyText(components));
        }
    }
}
