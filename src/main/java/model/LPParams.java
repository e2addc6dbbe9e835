package model;

/**
 * Extra parameters that an LPError can carry (LPError.getParams/setParams); the first commit reads
 * no field of it.
 */
public class LPParams {
}
