/*
 * Four plain constants with no fields or methods.
 */
package obmevex.HatGUI.Enums;

public enum Position {

	LEFT, RIGHT, REMOVE, JOIN
}
