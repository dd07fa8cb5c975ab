package functions

/** Kotlin's Function3 as the composable lambda classes implement it: untyped arguments, as the release build passes them. */
typealias ThreeArgFunction = Function3<Any?, Any?, Any?, Any?>

/** Kotlin's Function4 (the composable lambdas that take a receiver and one more argument). */
typealias QuadFunction<P1, P2, P3, P4, R> = Function4<P1, P2, P3, P4, R>
