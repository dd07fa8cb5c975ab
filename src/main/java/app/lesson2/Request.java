/*
 * A member-less refinement of Message2, so code can accept this kind of message by type.
 */
package app.lesson2;

public interface Request extends Message2 {}
