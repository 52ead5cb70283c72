/*
 * Describes a resource download as a serializable event and prints each event to standard output
 * as one line of JSON.
 */
package org.neo4j.plugins.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class ResourceDownload(val name: String, val size: Long)

@Serializable
data class PluginDownloadingEvent(val download: ResourceDownload)

fun logEvent(event: PluginDownloadingEvent) = println(Json.stringify(PluginDownloadingEvent.serializer(), event))
