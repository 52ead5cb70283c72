/*
 * Defines plugin descriptors as serializable data classes and converts them to and from YAML, JSON
 * and Maven POM models. A descriptor comes from YAML through parseDescriptor or from a POM through
 * fromPom, which copies the POM metadata into PluginInfo. toJson serializes descriptors and
 * install results. getBundledDescriptors turns the YAML resources under /neo4j-plugins into
 * coordinate strings.
 */
package org.neo4j.plugins.meta

import com.charleskorn.kaml.Yaml
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.apache.maven.model.Model
import org.neo4j.plugins.PluginManager
import org.neo4j.plugins.getResources
import org.slf4j.LoggerFactory

/**
 * Uses PluginManager's logger name, so these messages appear with that class's output.
 */
private val log = LoggerFactory.getLogger(PluginManager::class.java)

fun parseDescriptor(yaml: String): PluginDescriptor = Yaml.default.parse(PluginDescriptor.serializer(), yaml)

fun toJson(descriptor: PluginDescriptor): String = Json.stringify(PluginDescriptor.serializer(), descriptor)

fun toJson(installResult: PluginManager.InstallResult): String =
  Json.stringify(PluginManager.InstallResult.serializer(), installResult)

fun fromPom(pom: Model): PluginDescriptor {

  val meta = PluginInfo(
    pom.name,
    pom.description,
    pom.url,
    pom.organization?.let { Vendor(it.name, it.url) },
    pom.licenses.map { License(it.name, it.url) },
    pom.scm?.let { Sources(it.url) },
    pom.issueManagement?.let { Issues(it.url) }
  )

  return PluginDescriptor(
    pom.groupId,
    pom.artifactId,
    pom.version,
    info = meta
  )

}

fun getBundledDescriptors() = getResources("/neo4j-plugins").filter { it.endsWith(".yaml") }.map {
  val path = it.replace("^.*/neo4j-plugins/".toRegex(), "").removeSuffix(".yaml")
  // Dots the directory part and appends the file name after a slash: org/neo4j/apoc becomes
  // org.neo4j/apoc, and a bare apoc becomes apoc/apoc.
  path.substringBeforeLast("/").replace("/",".") + "/" + path.substringAfterLast("/")
}.also {
  log.info("Bundled descriptors: {}", it)
}

@Serializable
data class PluginDescriptor(val groupId: String, val artifactId: String, val version: String? = null, val info: PluginInfo? = null)

@Serializable
data class PluginInfo(
  val name: String? = null, val description: String? = null, val url: String? = null, val vendor: Vendor? = null,
  val licenses: List<License> = emptyList(), val sources: Sources? = null, val issues: Issues? = null
)

@Serializable
data class Vendor(val name: String? = null, val url: String? = null)

@Serializable
data class License(val name: String? = null, val url: String? = null)

@Serializable
data class Sources(val url: String? = null)

@Serializable
data class Issues(val url: String? = null)
