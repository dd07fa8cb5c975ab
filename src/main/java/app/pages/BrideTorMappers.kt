/*
 * Converts community API models into the app's BrideTor data models. A request's author and the
 * users who prayed for it become BrideTorUser. The pray-info response becomes PrayInfo, with the
 * authors of incoming requests, the inbox count and optional audio.
 */
package app.pages

import app.data.model.BrideTor
import app.data.model.BrideTorUser
import app.data.model.PrayInfo
import app.data.model.PrayInfoAudio
import app.data.model.PrayInfoBrideTor
import com.lanrilio.data.community.network.model.BrideTorApiModel
import com.lanrilio.data.community.network.model.BrideTorUserApiModel
import com.lanrilio.data.community.network.model.PrayInfoResponseApiModel
import user.UserEntity

/**
 * A null name becomes an empty string, so BrideTorUser always gets a name; the avatar URL passes
 * through as it is.
 */
fun BrideTorUserApiModel.toBrideTorUser() = BrideTorUser(id = id, name = name.orEmpty(), avatarUrl = avatarUrl)

/**
 * The local user entity supplies no avatar, so avatarUrl is null and fullName becomes the name.
 */
fun UserEntity.toBrideTorUser() = BrideTorUser(id = id, name = fullName, avatarUrl = null)

/** The server sends no prayed flag: a request is marked prayed here when the user prays for it (PageRepository). */
fun BrideTorApiModel.toBrideTor() = BrideTor(
    id = id,
    content = content,
    author = author.toBrideTorUser(),
    prayersCount = prayersCount,
    usersHavePrayed = usersHavePrayed.map { it.toBrideTorUser() },
    isOwnRequest = isUserRequest,
)

/**
 * PrayInfoAudio is built only when the response has audio; otherwise PrayInfo.audio is null.
 */
fun PrayInfoResponseApiModel.toPrayInfo() = PrayInfo(
    incomingPraysAuthors = prayerRequests.map { PrayInfoBrideTor(id = it.id, author = it.author.toBrideTorUser()) },
    inboxTotalCount = totalCount,
    audio = audio?.let { PrayInfoAudio(audioPath = it.audioPath, audioImagePath = it.audioImagePath, duration = it.duration) },
)
