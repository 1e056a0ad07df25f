/*
 * Mutable pair of float coordinates with no behavior.
 */
package net.privovik.buffetdashlite;

public class CGPoint {
	float      x, y ;
}
