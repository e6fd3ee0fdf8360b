package ads.holder

/** Holder of the splash screen's ads (kept by the splash, not yet used). */
class AdsHolder
