/*
 * Checked exception that carries only a message, passed to Exception.
 */
package app.ads;

public final class ConfigException extends Exception {
  public ConfigException(String message) {
    super(message);
  }
}
