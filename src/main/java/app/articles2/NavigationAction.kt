package app.articles2

import androidx.navigation.NavController
import app.articles.details.Args
import app.navigation3.NavControllerCallback
import app.navigation3.TypedRoute
import com.lanrilio.core.navigation.KotlinSerializer

/** Opens the article screen with [args]; [kind] 1 is an article opened from another article. */
class NavigationAction(val args: Args, val kind: Int) : NavControllerCallback {
    override fun attach(navController: NavController) {
        // The route and serializer of ArticleScreen.DESTINATION.
        TypedRoute("article", KotlinSerializer(Args.serializer())).navigate(navController, args)
    }
}
