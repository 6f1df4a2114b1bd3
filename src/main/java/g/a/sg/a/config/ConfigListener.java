/*
 * Declares no members; ConfigJobHelper accepts it and casts it to RoamingJobService.
 */
package g.a.sg.a.config;

public interface ConfigListener {

}
