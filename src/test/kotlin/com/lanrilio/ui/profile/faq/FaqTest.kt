package com.lanrilio.ui.profile.faq

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.koinModules
import app.repository.DataRepositoryHolder
import factory.PlatformHolder
import faq.OnFaqItemClicked
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn

/** The FAQ screen's job: its ViewModel reads the questions through the Koin client, as DuomoApp starts Koin. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaqTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun faqShowsTheBackendsQuestionsAndOpensTheTappedOne() = runBlocking {
        PlatformHolder.platformContext = ApplicationProvider.getApplicationContext<Application>()
        // stopKoin in tearDown lets the next test start Koin again.
        startKoin { modules(koinModules) }
        // As the DI component's ViewModelCreator builds it.
        val viewModel = FaqViewModel(GlobalContext.get().get<DataRepositoryHolder>())

        // Waits up to 20 seconds for a loaded, non-empty list.
        val state = withTimeout(20_000) { viewModel.uiState.first { it.faqItems.isNotEmpty() && !it.isLoading } }
        assertEquals("How do I change my email?", state.faqItems.first().question)
        assertEquals(4, state.faqItems.size)
        assertFalse(state.faqItems.any { it.isOpened })

        // Tapping a question opens that one only.
        viewModel.handleEventAsync(OnFaqItemClicked(state.faqItems[1]))
        // Read straight from value after the event: index 1 is the only opened item.
        assertEquals(listOf(false, true, false, false), viewModel.uiState.value.faqItems.map { it.isOpened })
    }
}
