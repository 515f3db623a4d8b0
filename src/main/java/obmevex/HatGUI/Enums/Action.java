/*
 * Modes handed to HatsInventory.HatsHolder; the remove and permissions subcommands pass two of
 * them.
 */
package obmevex.HatGUI.Enums;

public enum Action {

	REMOVE,
	SELECT,
	PERMISSIONS;
}
