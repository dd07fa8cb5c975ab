/*
 * Enums that implement this are written by JsonObjectWriter as getNumber() instead of their name.
 */
package app.json;

public interface ProtoEnum {
    int getNumber();
}
