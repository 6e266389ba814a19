package app.ui.watermark;

/**
 * Mutable fields for sample and amount values. Before reset, sourceText, amount and total are
 * null; after reset they are "" and 0.0.
 */
public class TranslateState {
    public String sampleCountry = "中国";
    public String remark = "";
    public String sampleText = "我在这里";
    public String sourceText;
    public Double amount;
    public Double total;

    public void reset() {
        sourceText = "";
        sampleCountry = "中国";
        remark = "";
        sampleText = "我在这里";
        amount = total = 0.0;
    }
}
