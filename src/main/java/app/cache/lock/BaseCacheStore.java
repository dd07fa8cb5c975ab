/*
 * Abstract base that makes cache store subclasses DataSource2 implementations and adds nothing
 * else.
 */
package app.cache.lock;

import app.coroutines2.DataSource2;

public abstract class BaseCacheStore implements DataSource2 {}
