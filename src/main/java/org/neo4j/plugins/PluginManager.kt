package org.neo4j.plugins

import io.github.classgraph.ClassGraph
import kotlinx.serialization.Serializable
import org.neo4j.plugins.meta.PluginDescriptor

class PluginManager {
  @Serializable
  data class InstallResult(val descriptor: PluginDescriptor, val files: List<String>)
}

// The URL of every resource under the classpath folder, in a directory or a jar.
fun getResources(path: String): List<String> =
  ClassGraph().acceptPaths(path).scan().use { it.allResources.map { resource -> resource.url.toString() } }
