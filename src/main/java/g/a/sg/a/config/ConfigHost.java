/*
 * Declares no members; it only serves as the type of ConfigFetchRunnable's host.
 */
package g.a.sg.a.config;

public interface ConfigHost {

}
