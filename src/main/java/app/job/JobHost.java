/*
 * Empty base class; JobExecutor extends it and gains no members from it.
 */
package app.job;

public class JobHost {

}
