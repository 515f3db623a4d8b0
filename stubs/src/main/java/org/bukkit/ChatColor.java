// Stand-in for the Bukkit API (see README): the colour-code helpers that HatGUI calls.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
    private static final String CODES = "[0-9a-fk-orA-FK-OR]";
    private static final Pattern COLOR = Pattern.compile("\u00A7" + CODES);

    private ChatColor() {
    }

    public static String stripColor(String text) {
        return text == null ? null : COLOR.matcher(text).replaceAll("");
    }

    public static String translateAlternateColorCodes(char code, String text) {
        return text.replaceAll(Pattern.quote(String.valueOf(code)) + "(?=" + CODES + ")", "\u00A7");
    }
}
