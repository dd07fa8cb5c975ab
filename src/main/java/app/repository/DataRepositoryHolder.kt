/*
 * Holds a single network container, exposed unchanged as dataRepository.
 */
package app.repository

import data.network.NetworkContainer

class DataRepositoryHolder(val dataRepository: NetworkContainer)
