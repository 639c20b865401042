// Stands in for the licensing library's Base64 decoding error.
package R0;

public final class b extends Exception {
}
