/*
 * Stand-in for the host configuration tool's API (not the real one): the parameters of a
 * generator run; the plug-in reads none of them.
 */
package dreisoft.tresos.generator.api.generator;

public class ParameterSet {
}
