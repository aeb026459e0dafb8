/*
 * Keeps one mask entry as plain strings: the mask image's name and, per effect, whichever of a
 * status, opacity, value and overlay file that effect has. Nothing is parsed or checked; each
 * setter stores the string as given and each getter returns it, so turning a status or opacity
 * into a number is up to the reader. A field whose setter is never called stays null, as for an
 * entry with no effect keys at all. Fields are listed alphabetically and are package-private
 * except maskFile.
 */
package com.lorneMex.gloryeffects.model;

/**
 * One entry of a theme's def.json "Masks" array: the mask image's name and each effect's
 * status, value, opacity and overlay file, all kept as the strings read from the JSON.
 */
public class MaskItem {

    /**
     * Add blend: the overlay file, its opacity and its status; like the other blends with all
     * three, its fields hold whatever string was set, including an empty one.
     */
    String addFile;
    String addOpacity;
    String addStatus;
    /**
     * Alpha effect, with the same file, opacity and status fields as the add blend.
     */
    String alphaFile;
    String alphaOpacity;
    String alphaStatus;
    /**
     * Blur has a value, an opacity and a status but no overlay file; EditingFlowTest expects an
     * opacity of 128 on the left-half mask of its first theme to halve that layer's alpha.
     */
    String blurOpacity;
    String blurStatus;
    String blurValue;
    /**
     * Colour burn blend; the circle entry of the first test theme has none, so these fields stay
     * null for it.
     */
    String colorBurnFile;
    String colorBurnOpacity;
    String colorBurnStatus;
    /**
     * Colour blend, separate from the colour burn fields above; each has its own file, opacity and
     * status.
     */
    String colorFile;
    String colorOpacity;
    String colorStatus;
    /**
     * Curve has a file and a status only, with no opacity field.
     */
    String curveFile;
    String curveStatus;
    /**
     * Darken blend: file, opacity and status.
     */
    String darkenFile;
    String darkenOpacity;
    String darkenStatus;
    /**
     * Difference blend: file, opacity and status.
     */
    String differenceFile;
    String differenceOpacity;
    String differenceStatus;
    /**
     * Disolve blend: file, opacity and status, under this spelling in both fields and accessors.
     */
    String disolveFile;
    String disolveOpacity;
    String disolveStatus;
    /**
     * Divide blend: file, opacity and status.
     */
    String divideFile;
    String divideOpacity;
    String divideStatus;
    /**
     * Dodge blend; EditingFlowTest expects the circle entry's dodge file to produce a colour dodge
     * blend filter in the filter group built for it.
     */
    String dodgeFile;
    String dodgeOpacity;
    String dodgeStatus;
    /**
     * Exclusion blend: file, opacity and status.
     */
    String exclusionFile;
    String exclusionOpacity;
    String exclusionStatus;
    /**
     * Grayscale is a status alone, as are monochrome, sepia and sketch: no file, value or opacity
     * goes with it.
     */
    String grayscaleStatus;
    /**
     * Hard light blend: file, opacity and status.
     */
    String hardLightFile;
    String hardLightOpacity;
    String hardLightStatus;
    /**
     * Hue blend: file, opacity and status.
     */
    String hueFile;
    String hueOpacity;
    String hueStatus;
    /**
     * Lighten blend: file, opacity and status.
     */
    String lightenFile;
    String lightenOpacity;
    String lightenStatus;
    /**
     * Linear burn blend: file, opacity and status.
     */
    String linearBurnFile;
    String linearBurnOpacity;
    String linearBurnStatus;
    /**
     * Luminosity blend: file, opacity and status.
     */
    String luminosityFile;
    String luminosityOpacity;
    String luminosityStatus;
    /**
     * The name of this entry's mask image, and the only public field; it is written through
     * setMaskName and has no getter, so code outside reads the field itself.
     */
    public String maskFile;
    /**
     * Monochrome status, with no value or file.
     */
    String monochromeStatus;
    /**
     * Multiply blend: file, opacity and status.
     */
    String multiplyFile;
    String multiplyOpacity;
    String multiplyStatus;
    /**
     * Overlay blend: file, opacity and status.
     */
    String overlayFile;
    String overlayOpacity;
    String overlayStatus;
    /**
     * Pixelation pairs a status with a value string, as posterize does below; neither takes an
     * overlay file or an opacity.
     */
    String pixelationStatus;
    String pixelationValue;
    String posterizeStatus;
    String posterizeValue;
    /**
     * Saturation blend: file, opacity and status.
     */
    String saturationFile;
    String saturationOpacity;
    String saturationStatus;
    /**
     * Screen blend: file, opacity and status.
     */
    String screenFile;
    String screenOpacity;
    String screenStatus;
    /**
     * Sepia status; the "top" entry of EditingFlowTest's second theme is expected to carry it.
     */
    String sepiaStatus;
    /**
     * Sketch status; it has a setter only, like the curve and subtract fields.
     */
    String sketchStatus;
    /**
     * Soft light blend: file, opacity and status.
     */
    String softLightFile;
    String softLightOpacity;
    String softLightStatus;
    /**
     * Subtract blend: file, opacity and status, each written through a setter only.
     */
    String subtractFile;
    String subtractOpacity;
    String subtractStatus;

    public void setAddFile(String addFile) {
        this.addFile = addFile;
    }

    public String getAddFile() {
        return addFile;
    }

    public void setAddOpacity(String addOpacity) {
        this.addOpacity = addOpacity;
    }

    public String getAddOpacity() {
        return addOpacity;
    }

    public void setAddStatus(String addStatus) {
        this.addStatus = addStatus;
    }

    public String getAddStatus() {
        return addStatus;
    }

    public void setAlphaFile(String alphaFile) {
        this.alphaFile = alphaFile;
    }

    public String getAlphaFile() {
        return alphaFile;
    }

    public void setAlphaOpacity(String alphaOpacity) {
        this.alphaOpacity = alphaOpacity;
    }

    public String getAlphaOpacity() {
        return alphaOpacity;
    }

    public void setAlphaStatus(String alphaStatus) {
        this.alphaStatus = alphaStatus;
    }

    public String getAlphaStatus() {
        return alphaStatus;
    }

    public void setBlurOpacity(String blurOpacity) {
        this.blurOpacity = blurOpacity;
    }

    public String getBlurOpacity() {
        return blurOpacity;
    }

    public void setBlurStatus(String blurStatus) {
        this.blurStatus = blurStatus;
    }

    public String getBlurStatus() {
        return blurStatus;
    }

    public void setBlurValue(String blurValue) {
        this.blurValue = blurValue;
    }

    public String getBlurValue() {
        return blurValue;
    }

    public void setColorBurnFile(String colorBurnFile) {
        this.colorBurnFile = colorBurnFile;
    }

    public String getColorBurnFile() {
        return colorBurnFile;
    }

    public void setColorBurnOpacity(String colorBurnOpacity) {
        this.colorBurnOpacity = colorBurnOpacity;
    }

    public String getColorBurnOpacity() {
        return colorBurnOpacity;
    }

    public void setColorBurnStatus(String colorBurnStatus) {
        this.colorBurnStatus = colorBurnStatus;
    }

    public String getColorBurnStatus() {
        return colorBurnStatus;
    }

    public void setColorFile(String colorFile) {
        this.colorFile = colorFile;
    }

    public String getColorFile() {
        return colorFile;
    }

    public void setColorOpacity(String colorOpacity) {
        this.colorOpacity = colorOpacity;
    }

    public String getColorOpacity() {
        return colorOpacity;
    }

    public void setColorStatus(String colorStatus) {
        this.colorStatus = colorStatus;
    }

    public String getColorStatus() {
        return colorStatus;
    }

    public void setCurveFile(String curveFile) {
        this.curveFile = curveFile;
    }

    public void setCurveStatus(String curveStatus) {
        this.curveStatus = curveStatus;
    }

    public void setDarkenFile(String darkenFile) {
        this.darkenFile = darkenFile;
    }

    public String getDarkenFile() {
        return darkenFile;
    }

    public void setDarkenOpacity(String darkenOpacity) {
        this.darkenOpacity = darkenOpacity;
    }

    public String getDarkenOpacity() {
        return darkenOpacity;
    }

    public void setDarkenStatus(String darkenStatus) {
        this.darkenStatus = darkenStatus;
    }

    public String getDarkenStatus() {
        return darkenStatus;
    }

    public void setDifferenceFile(String differenceFile) {
        this.differenceFile = differenceFile;
    }

    public String getDifferenceFile() {
        return differenceFile;
    }

    public void setDifferenceOpacity(String differenceOpacity) {
        this.differenceOpacity = differenceOpacity;
    }

    public String getDifferenceOpacity() {
        return differenceOpacity;
    }

    public void setDifferenceStatus(String differenceStatus) {
        this.differenceStatus = differenceStatus;
    }

    public String getDifferenceStatus() {
        return differenceStatus;
    }

    public void setDisolveFile(String disolveFile) {
        this.disolveFile = disolveFile;
    }

    public String getDisolveFile() {
        return disolveFile;
    }

    public void setDisolveOpacity(String disolveOpacity) {
        this.disolveOpacity = disolveOpacity;
    }

    public String getDisolveOpacity() {
        return disolveOpacity;
    }

    public void setDisolveStatus(String disolveStatus) {
        this.disolveStatus = disolveStatus;
    }

    public String getDisolveStatus() {
        return disolveStatus;
    }

    public void setDivideFile(String divideFile) {
        this.divideFile = divideFile;
    }

    public String getDivideFile() {
        return divideFile;
    }

    public void setDivideOpacity(String divideOpacity) {
        this.divideOpacity = divideOpacity;
    }

    public String getDivideOpacity() {
        return divideOpacity;
    }

    public void setDivideStatus(String divideStatus) {
        this.divideStatus = divideStatus;
    }

    public String getDivideStatus() {
        return divideStatus;
    }

    public void setDodgeFile(String dodgeFile) {
        this.dodgeFile = dodgeFile;
    }

    public String getDodgeFile() {
        return dodgeFile;
    }

    public void setDodgeOpacity(String dodgeOpacity) {
        this.dodgeOpacity = dodgeOpacity;
    }

    public String getDodgeOpacity() {
        return dodgeOpacity;
    }

    public void setDodgeStatus(String dodgeStatus) {
        this.dodgeStatus = dodgeStatus;
    }

    public String getDodgeStatus() {
        return dodgeStatus;
    }

    public void setExclusionFile(String exclusionFile) {
        this.exclusionFile = exclusionFile;
    }

    public String getExclusionFile() {
        return exclusionFile;
    }

    public void setExclusionOpacity(String exclusionOpacity) {
        this.exclusionOpacity = exclusionOpacity;
    }

    public String getExclusionOpacity() {
        return exclusionOpacity;
    }

    public void setExclusionStatus(String exclusionStatus) {
        this.exclusionStatus = exclusionStatus;
    }

    public String getExclusionStatus() {
        return exclusionStatus;
    }

    public void setGrayscaleStatus(String grayscaleStatus) {
        this.grayscaleStatus = grayscaleStatus;
    }

    public String getGrayscaleStatus() {
        return grayscaleStatus;
    }

    public void setHardLightFile(String hardLightFile) {
        this.hardLightFile = hardLightFile;
    }

    public String getHardLightFile() {
        return hardLightFile;
    }

    public void setHardLightOpacity(String hardLightOpacity) {
        this.hardLightOpacity = hardLightOpacity;
    }

    public String getHardLightOpacity() {
        return hardLightOpacity;
    }

    public void setHardLightStatus(String hardLightStatus) {
        this.hardLightStatus = hardLightStatus;
    }

    public String getHardLightStatus() {
        return hardLightStatus;
    }

    public void setHueFile(String hueFile) {
        this.hueFile = hueFile;
    }

    public String getHueFile() {
        return hueFile;
    }

    public void setHueOpacity(String hueOpacity) {
        this.hueOpacity = hueOpacity;
    }

    public String getHueOpacity() {
        return hueOpacity;
    }

    public void setHueStatus(String hueStatus) {
        this.hueStatus = hueStatus;
    }

    public String getHueStatus() {
        return hueStatus;
    }

    public void setLightenFile(String lightenFile) {
        this.lightenFile = lightenFile;
    }

    public String getLightenFile() {
        return lightenFile;
    }

    public void setLightenOpacity(String lightenOpacity) {
        this.lightenOpacity = lightenOpacity;
    }

    public String getLightenOpacity() {
        return lightenOpacity;
    }

    public void setLightenStatus(String lightenStatus) {
        this.lightenStatus = lightenStatus;
    }

    public String getLightenStatus() {
        return lightenStatus;
    }

    public void setLinearBurnFile(String linearBurnFile) {
        this.linearBurnFile = linearBurnFile;
    }

    public String getLinearBurnFile() {
        return linearBurnFile;
    }

    public void setLinearBurnOpacity(String linearBurnOpacity) {
        this.linearBurnOpacity = linearBurnOpacity;
    }

    public String getLinearBurnOpacity() {
        return linearBurnOpacity;
    }

    public void setLinearBurnStatus(String linearBurnStatus) {
        this.linearBurnStatus = linearBurnStatus;
    }

    public String getLinearBurnStatus() {
        return linearBurnStatus;
    }

    public void setLuminosityFile(String luminosityFile) {
        this.luminosityFile = luminosityFile;
    }

    public String getLuminosityFile() {
        return luminosityFile;
    }

    public void setLuminosityOpacity(String luminosityOpacity) {
        this.luminosityOpacity = luminosityOpacity;
    }

    public String getLuminosityOpacity() {
        return luminosityOpacity;
    }

    public void setLuminosityStatus(String luminosityStatus) {
        this.luminosityStatus = luminosityStatus;
    }

    public String getLuminosityStatus() {
        return luminosityStatus;
    }

    /**
     * Writes maskFile even though the setter is named for a mask name, so a search for setMaskFile
     * finds nothing.
     */
    public void setMaskName(String maskFile) {
        this.maskFile = maskFile;
    }

    public void setMonochromeStatus(String monochromeStatus) {
        this.monochromeStatus = monochromeStatus;
    }

    public String getMonochromeStatus() {
        return monochromeStatus;
    }

    public void setMultiplyFile(String multiplyFile) {
        this.multiplyFile = multiplyFile;
    }

    public String getMultiplyFile() {
        return multiplyFile;
    }

    public void setMultiplyOpacity(String multiplyOpacity) {
        this.multiplyOpacity = multiplyOpacity;
    }

    public String getMultiplyOpacity() {
        return multiplyOpacity;
    }

    public void setMultiplyStatus(String multiplyStatus) {
        this.multiplyStatus = multiplyStatus;
    }

    public String getMultiplyStatus() {
        return multiplyStatus;
    }

    public void setOverlayFile(String overlayFile) {
        this.overlayFile = overlayFile;
    }

    public String getOverlayFile() {
        return overlayFile;
    }

    public void setOverlayOpacity(String overlayOpacity) {
        this.overlayOpacity = overlayOpacity;
    }

    public String getOverlayOpacity() {
        return overlayOpacity;
    }

    public void setOverlayStatus(String overlayStatus) {
        this.overlayStatus = overlayStatus;
    }

    public String getOverlayStatus() {
        return overlayStatus;
    }

    public void setPixelationStatus(String pixelationStatus) {
        this.pixelationStatus = pixelationStatus;
    }

    public String getPixelationStatus() {
        return pixelationStatus;
    }

    public void setPixelationValue(String pixelationValue) {
        this.pixelationValue = pixelationValue;
    }

    public String getPixelationValue() {
        return pixelationValue;
    }

    public void setPosterizeStatus(String posterizeStatus) {
        this.posterizeStatus = posterizeStatus;
    }

    public String getPosterizeStatus() {
        return posterizeStatus;
    }

    public void setPosterizeValue(String posterizeValue) {
        this.posterizeValue = posterizeValue;
    }

    public String getPosterizeValue() {
        return posterizeValue;
    }

    public void setSaturationFile(String saturationFile) {
        this.saturationFile = saturationFile;
    }

    public String getSaturationFile() {
        return saturationFile;
    }

    public void setSaturationOpacity(String saturationOpacity) {
        this.saturationOpacity = saturationOpacity;
    }

    public String getSaturationOpacity() {
        return saturationOpacity;
    }

    public void setSaturationStatus(String saturationStatus) {
        this.saturationStatus = saturationStatus;
    }

    public String getSaturationStatus() {
        return saturationStatus;
    }

    public void setScreenFile(String screenFile) {
        this.screenFile = screenFile;
    }

    public String getScreenFile() {
        return screenFile;
    }

    public void setScreenOpacity(String screenOpacity) {
        this.screenOpacity = screenOpacity;
    }

    public String getScreenOpacity() {
        return screenOpacity;
    }

    public void setScreenStatus(String screenStatus) {
        this.screenStatus = screenStatus;
    }

    public String getScreenStatus() {
        return screenStatus;
    }

    public void setSepiaStatus(String sepiaStatus) {
        this.sepiaStatus = sepiaStatus;
    }

    public String getSepiaStatus() {
        return sepiaStatus;
    }

    public void setSketchStatus(String sketchStatus) {
        this.sketchStatus = sketchStatus;
    }

    public void setSoftLightFile(String softLightFile) {
        this.softLightFile = softLightFile;
    }

    public String getSoftLightFile() {
        return softLightFile;
    }

    public void setSoftLightOpacity(String softLightOpacity) {
        this.softLightOpacity = softLightOpacity;
    }

    public String getSoftLightOpacity() {
        return softLightOpacity;
    }

    public void setSoftLightStatus(String softLightStatus) {
        this.softLightStatus = softLightStatus;
    }

    public String getSoftLightStatus() {
        return softLightStatus;
    }

    public void setSubtractFile(String subtractFile) {
        this.subtractFile = subtractFile;
    }

    public void setSubtractOpacity(String subtractOpacity) {
        this.subtractOpacity = subtractOpacity;
    }

    public void setSubtractStatus(String subtractStatus) {
        this.subtractStatus = subtractStatus;
    }
}
