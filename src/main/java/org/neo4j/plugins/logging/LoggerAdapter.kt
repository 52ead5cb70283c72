package org.neo4j.plugins.logging

import org.slf4j.Logger
import org.codehaus.plexus.logging.Logger as PlexusLogger

/**
 * Combines the slf4j and Plexus logger interfaces.
 */
interface LoggerAdapter : Logger, PlexusLogger
