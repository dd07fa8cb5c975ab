/*
 * Joins JournalEntryListState and LongClickNoOp into one type and adds nothing.
 */
package app.model;

public interface CombinedFields extends JournalEntryListState, LongClickNoOp {
}
