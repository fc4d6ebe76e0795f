/*
 * Records one tranche's place in a ranking tree: a parent, an ordered list of children, and a
 * rank, weight and pro-rata flag that start from the FactoryCMO defaults. Tranche keeps one
 * instance for the loss ranking and one for the amortization ranking.
 */
package torralia.finance.FSTP.cmo;

import java.util.ArrayList;
import java.util.List;

import torralia.finance.FSTP.cmo.factory.FactoryCMO;

public class TrancheRanking {

    // =========================================================================

    private Tranche parent;
    /**
     * Children keep insertion order, and a tranche added twice appears twice.
     */
    private List<Tranche> childs;

    // -------------------------------------------------------------------------

    private Double rank;
    /**
     * Stored as boxed Doubles, but the setters take primitives, so a value set through them can
     * never be null.
     */
    private Double weight;
    private boolean isProRata;

    // =========================================================================

    public TrancheRanking() {
        this.childs = new ArrayList<>();

        this.rank = FactoryCMO.RANK_DEFAULT;
        this.weight = FactoryCMO.WEIGHT_DEFAULT;
        this.isProRata = FactoryCMO.ISPRORATA_DEFAULT;
    }

    // =========================================================================

    public void setParent(Tranche parent) {
        this.parent = parent;
    }

    public void addChild(Tranche child) {
        this.childs.add(child);
    }

    // -------------------------------------------------------------------------

    public void setRank(double rank) {
        this.rank = rank;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setProRata(boolean isProRata) {
        this.isProRata = isProRata;
    }

    // =========================================================================

    public Tranche getParent() {
        // Null until setParent is called. setParent and addChild each update only this object, so
        // parent and child links stay consistent only if the caller updates both sides.
        return parent;
    }

    public List<Tranche> getChilds() {
        // Returns the live list rather than a copy.
        return childs;
    }

    // -------------------------------------------------------------------------

    public Double getRank() {
        return rank;
    }

    public Double getWeight() {
        return weight;
    }

    public boolean isProRata() {
        return isProRata;
    }

    // =========================================================================
}
