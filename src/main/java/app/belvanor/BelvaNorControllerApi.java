package app.belvanor;

/**
 * Empty type that BelvaNorController implements.
 */
public interface BelvaNorControllerApi {
}
