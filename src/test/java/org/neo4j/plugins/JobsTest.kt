/*
 * Tests YAML and Maven-model descriptor parsing, install-result JSON, the bundled descriptor list
 * and the transfer listener's JSON download log.
 */
package org.neo4j.plugins

import java.io.*
import org.apache.maven.model.Model
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.transfer.TransferEvent
import org.eclipse.aether.transfer.TransferResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.neo4j.plugins.logging.JsonTransferListener
import org.neo4j.plugins.meta.*

class JobsTest {
  @Test fun parsesYaml() = assertEquals(PluginDescriptor("g", "a", info = PluginInfo("A")),
    parseDescriptor("groupId: g\nartifactId: a\ninfo:\n  name: A"))

  // The expected text requires the null info field to be written out explicitly as null.
  @Test fun writesInstallResult() = assertEquals(
    """{"descriptor":{"groupId":"g","artifactId":"a","version":"1","info":null},"files":["a.jar"]}""",
    toJson(PluginManager.InstallResult(PluginDescriptor("g", "a", "1"), listOf("a.jar"))))

  @Test fun readsPom() = assertEquals(PluginDescriptor("g", "a", "1", PluginInfo("A")),
    fromPom(Model().apply { groupId = "g"; artifactId = "a"; version = "1"; name = "A" }))

  @Test fun listsBundled() = assertEquals(listOf("org.neo4j.procedure/apoc"), getBundledDescriptors())

  // Standard output is swapped for an in-memory stream so the listener's printed events can be
  // compared.
  @Test fun logsJarsOnly() {
    val out = ByteArrayOutputStream()
    val stdout = System.out
    System.setOut(PrintStream(out))
    for (name in listOf("g/a-1.pom", "g/a-1.jar")) {
      val resource = TransferResource("r", "", name, null, null).setContentLength(12)
      JsonTransferListener().transferStarted(TransferEvent.Builder(DefaultRepositorySystemSession(), resource).build())
    }
    System.setOut(stdout)
    // Only the jar transfer should print, with its folder prefix dropped from the name and 12 as
    // its size.
    assertEquals("{\"download\":{\"name\":\"a-1.jar\",\"size\":12}}\n", out.toString())
  }
}
