/*
 * Thrown when the server answers 401 to a request that carried the app key.
 */
package unnamed;

public final class UnauthorizedException extends RuntimeException {
}
