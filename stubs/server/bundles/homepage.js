// The homepage page bundle the stand-in serves (the app downloads and stores it; no script runs here).
