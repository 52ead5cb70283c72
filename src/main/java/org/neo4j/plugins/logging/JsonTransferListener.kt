/*
 * Reports each started Aether transfer of a .jar file as a plugin-downloading event carrying its
 * name and content length.
 */
package org.neo4j.plugins.logging

import org.eclipse.aether.transfer.AbstractTransferListener
import org.eclipse.aether.transfer.TransferEvent
import org.neo4j.plugins.api.PluginDownloadingEvent
import org.neo4j.plugins.api.ResourceDownload
import org.neo4j.plugins.api.logEvent

class JsonTransferListener : AbstractTransferListener() {
  override fun transferStarted(event: TransferEvent) {
    // Keeps only the text after the last slash, so a/b/x.jar yields x.jar.
    val resourceName = event.resource.resourceName.split('/').last()
    if (resourceName.endsWith(".jar")) {
      logEvent(PluginDownloadingEvent(
        download = ResourceDownload(resourceName, event.resource.contentLength)))
    }
  }
}
