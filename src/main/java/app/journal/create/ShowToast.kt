/*
 * Effect asking the screen to show a toast built from this config.
 */
package app.journal.create

import journalcreate.CreateJournalEffectBase

import feedback.ToastConfig

data class ShowToast(val toastConfig: ToastConfig) : CreateJournalEffectBase()
