package app.filter;

/**
 * Gain and bias pairs. A equals B, and C equals D.
 */
public class EnhanceParams {
	public static final float GAIN_A = 1.5715f;
	public static final float BIAS_A = 0.0589f;
	public static final float GAIN_B = 1.5715f;
	public static final float BIAS_B = 0.0589f;
	public static final float GAIN_C = 1.4666f;
	public static final float BIAS_C = 0.0666f;
	public static final float GAIN_D = 1.4666f;
	public static final float BIAS_D = 0.0666f;
}
