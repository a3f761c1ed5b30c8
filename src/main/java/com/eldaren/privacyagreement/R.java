package com.eldaren.privacyagreement;

public final class R {
    private R() {}

  public static final class color {
    public static int color_333333=2131099858;

    public static int color_4097F0=2131099859;

    public static int line=2131099941;

    public static int text_A5A5A5=2131100094;

    private color() {}
  }

  public static final class id {
    public static int layoutItem=2131296641;

    public static int mWebView=2131296726;

    public static int textAgree=2131296972;

    public static int textContent=2131296980;

    public static int textNotAgree=2131297010;

    private id() {}
  }

  public static final class layout {
    public static int arreement_content=2131492943;

    public static int dialog_privacy=2131492975;

    private layout() {}
  }

  public static final class string {
    public static int agreement_introducation=2131755035;

    public static int service_agreement=2131755134;

    private string() {}
  }
}
