/*
 * Applies one long, fixed boolean mixing pass to the fields of a shared CipherState, and leaves
 * the block arrays handed to processBlock untouched. The transform method reads and rewrites those
 * fields through a straight sequence of AND, AND-NOT, OR and XOR assignments, with no branch,
 * loop, shift or arithmetic. As a result, each bit position of a field is computed only from the
 * same bit position of other fields. Many fields act as scratch values that are overwritten
 * several times, while others are folded back into themselves by XOR, so the outcome of one call
 * depends on the values left by earlier calls or by whatever set the state up. Later statements
 * read values written by earlier ones, so the statements must run in exactly the order given.
 */
package unnamed;

/**
 * Keeps a reference to one CipherState and mutates it on every processBlock call. Instances built
 * over the same state see each other's changes, and nothing here locks the state, so callers that
 * reach it from more than one thread must order the calls themselves.
 */
final class RoundFunction implements BlockTransform
{
    /** The shared state that is mixed in place. */
    private final CipherState engine;

    /**
     * @param engine the state to mix.
     */
    RoundFunction(CipherState engine)
    {
        // The reference is stored as given, without a check; a null state is accepted here and
        // fails with a NullPointerException on the first field access in processBlock.
        this.engine = engine;
    }

    /**
     * Runs one fixed sequence of bitwise steps over the shared state.
     * Neither array is read or written.
     *
     * @param in the input block.
     * @param out the output block.
     */
    @Override
    public final void processBlock(byte[] in, byte[] out)
    {
        this.engine.ap = this.engine.ap & ~this.engine.I;
        this.engine.ap = this.engine.bJ ^ this.engine.ap;
        this.engine.ap = this.engine.bb | this.engine.ap;
        this.engine.ap = this.engine.ar ^ this.engine.ap;
        // am absorbs the new ap by XOR, and T then absorbs am, so the previous contents of both
        // carry through. T gets a second XOR update near the end of the method, and every step in
        // between reads this first result.
        this.engine.am = this.engine.ap ^ this.engine.am;
        this.engine.T = this.engine.am ^ this.engine.T;
        this.engine.bk = this.engine.c | this.engine.bk;
        this.engine.bk = this.engine.aQ ^ this.engine.bk;
        this.engine.bk = this.engine.bk | this.engine.I;
        this.engine.bk = this.engine.bW ^ this.engine.bk;
        // aS takes bk XOR its old value, and masking by k then keeps only the bits that are set in
        // k; with bk^aS=0110 and k=0011 this leaves 0010 before bL is XORed in. R absorbs the
        // outcome. k and bL are still the incoming values at this point.
        this.engine.aS = this.engine.bk ^ this.engine.aS;
        this.engine.aS = this.engine.k & this.engine.aS;
        this.engine.aS = this.engine.bL ^ this.engine.aS;
        this.engine.R = this.engine.aS ^ this.engine.R;
        // E is updated from bm and aA. Every step from here until E's second XOR update, which
        // comes after al and m are settled, reads this new E together with a, ak and ac.
        this.engine.aA = this.engine.bm ^ this.engine.aA;
        this.engine.E = this.engine.aA ^ this.engine.E;
        // aA becomes E & a, and bW then becomes a & ~aA, which equals a & ~E by the identity x &
        // ~(x & y) = x & ~y. With E=1100 and a=1010, aA=1000 and bW=0010.
        this.engine.aA = this.engine.E & this.engine.a;
        this.engine.bm = this.engine.ak & ~this.engine.aA;
        // aS and bL both receive ak & aA. bL is at once replaced by ac & ~(ak & aA), so only aS
        // keeps the plain product.
        this.engine.aS = this.engine.ak & this.engine.aA;
        this.engine.bL = this.engine.ak & this.engine.aA;
        this.engine.bL = this.engine.ac & ~this.engine.bL;
        this.engine.bk = this.engine.ac & this.engine.aA;
        this.engine.bW = this.engine.a & ~this.engine.aA;
        // aQ, am, ap and bW all start as ak & ~bW, using the bW set just above, because bW itself
        // is overwritten only in the last of these four assignments. Each therefore equals ak & a
        // & ~E. Moving the bW overwrite earlier would change the other three.
        this.engine.aQ = this.engine.ak & ~this.engine.bW;
        this.engine.am = this.engine.ak & ~this.engine.bW;
        this.engine.am = this.engine.E ^ this.engine.am;
        this.engine.ap = this.engine.ak & ~this.engine.bW;
        this.engine.ap = this.engine.aA ^ this.engine.ap;
        this.engine.ap = this.engine.ap | this.engine.ac;
        this.engine.bW = this.engine.ak & ~this.engine.bW;
        // ar and bJ are built from E together with ce, ch, be, ah, M and g. ce and ah are
        // overwritten further down, so these reads must stay ahead of those writes.
        this.engine.ar = this.engine.E | this.engine.ce;
        this.engine.ar = this.engine.ch ^ this.engine.ar;
        this.engine.ar = this.engine.ar ^ this.engine.M;
        this.engine.bJ = this.engine.be & ~this.engine.E;
        this.engine.bJ = this.engine.bJ & this.engine.M;
        this.engine.bJ = this.engine.ch ^ this.engine.bJ;
        this.engine.bJ = this.engine.bJ & ~this.engine.g;
        this.engine.bJ = this.engine.ar ^ this.engine.bJ;
        this.engine.ar = this.engine.ce & ~this.engine.E;
        this.engine.ar = this.engine.ah ^ this.engine.ar;
        this.engine.ar = this.engine.ar & this.engine.M;
        // aT first holds E | a, which is 1110 for E=1100 and a=1010. Together with aA (E & a), s
        // (E & ~a), bR (a & ~E) and the later aT = E ^ a, the steps below form each AND, OR and
        // XOR combination of E and a, and then mask them with ak and ac.
        this.engine.aT = this.engine.E | this.engine.a;
        this.engine.aJ = this.engine.ak & ~this.engine.aT;
        this.engine.aJ = this.engine.aT ^ this.engine.aJ;
        this.engine.aJ = this.engine.ac & ~this.engine.aJ;
        this.engine.bh = this.engine.ak & this.engine.aT;
        this.engine.bh = this.engine.E ^ this.engine.bh;
        this.engine.bk = this.engine.bh ^ this.engine.bk;
        this.engine.bk = this.engine.M | this.engine.bk;
        this.engine.bh = this.engine.ac & this.engine.bh;
        this.engine.cg = this.engine.aT | this.engine.ac;
        this.engine.bm = this.engine.aT ^ this.engine.bm;
        this.engine.aT = this.engine.bm ^ this.engine.ac;
        // s = E & ~a, which is 0100 for the running example. s is later narrowed to ak & s and
        // XORed with aT = E ^ a, so its value in this block mixes E, a and ak.
        this.engine.s = this.engine.E & ~this.engine.a;
        this.engine.bW = this.engine.s ^ this.engine.bW;
        this.engine.bW = this.engine.bW & ~this.engine.ac;
        this.engine.bW = this.engine.bX ^ this.engine.bW;
        this.engine.bA = this.engine.s ^ this.engine.ak;
        this.engine.bh = this.engine.bA ^ this.engine.bh;
        this.engine.bA = this.engine.s & ~this.engine.ac;
        this.engine.bA = this.engine.bm ^ this.engine.bA;
        this.engine.bA = this.engine.M | this.engine.bA;
        this.engine.aS = this.engine.s ^ this.engine.aS;
        this.engine.bm = this.engine.ak & this.engine.s;
        this.engine.bm = this.engine.aA ^ this.engine.bm;
        this.engine.bm = this.engine.ac & ~this.engine.bm;
        this.engine.bm = this.engine.aS ^ this.engine.bm;
        this.engine.bm = this.engine.bm & ~this.engine.M;
        this.engine.bm = this.engine.aT ^ this.engine.bm;
        this.engine.s = this.engine.ak & this.engine.s;
        // aT's previous content, bm ^ ac, was last read when bm was finished, so aT can be reused
        // here for E ^ a (0110 in the running example).
        this.engine.aT = this.engine.E ^ this.engine.a;
        this.engine.s = this.engine.aT ^ this.engine.s;
        this.engine.ap = this.engine.s ^ this.engine.ap;
        this.engine.ap = this.engine.ap & ~this.engine.M;
        this.engine.aS = this.engine.ak & this.engine.aT;
        this.engine.aS = this.engine.aA ^ this.engine.aS;
        this.engine.aV = this.engine.ak & ~this.engine.aT;
        this.engine.aV = this.engine.aA ^ this.engine.aV;
        // aA = ai ^ (ai & ~E) reduces to ai & E and is then masked by M; call that t. The next
        // three steps, x = E ^ t, then x & ~g, then E ^ x, form a bitwise select: where g is 1 the
        // bit comes from E, and where g is 0 it comes from t. For a bit with E=1 and t=0, g=1
        // gives 1 and g=0 gives 0. The last step keeps only the bits of o that lie outside this
        // result.
        this.engine.aA = this.engine.ai & ~this.engine.E;
        this.engine.aA = this.engine.ai ^ this.engine.aA;
        this.engine.aA = this.engine.aA & this.engine.M;
        this.engine.aA = this.engine.E ^ this.engine.aA;
        this.engine.aA = this.engine.aA & ~this.engine.g;
        this.engine.aA = this.engine.E ^ this.engine.aA;
        this.engine.aA = this.engine.o & ~this.engine.aA;
        // bR = a & ~E recomputes the value bW held after its first assignment, because bW has been
        // overwritten in between. bR feeds bO, aV and ao below.
        this.engine.bR = this.engine.a & ~this.engine.E;
        this.engine.bO = this.engine.ak & this.engine.bR;
        this.engine.ao = this.engine.ac & ~this.engine.bO;
        this.engine.ao = this.engine.am ^ this.engine.ao;
        this.engine.ao = this.engine.M | this.engine.ao;
        this.engine.ao = this.engine.bh ^ this.engine.ao;
        this.engine.bO = this.engine.ac & this.engine.bO;
        this.engine.bO = this.engine.aV ^ this.engine.bO;
        this.engine.aV = this.engine.ak & this.engine.bR;
        this.engine.aV = this.engine.aT ^ this.engine.aV;
        this.engine.bL = this.engine.aV ^ this.engine.bL;
        this.engine.bL = this.engine.M | this.engine.bL;
        this.engine.aV = this.engine.ak & this.engine.bR;
        this.engine.aV = this.engine.bR ^ this.engine.aV;
        this.engine.aV = this.engine.ac & this.engine.aV;
        this.engine.aV = this.engine.s ^ this.engine.aV;
        // bA collects the aV, ao and U terms, and br absorbs it by XOR. cf, ay and bA are then
        // adjusted with the new br, so these three steps must come after the br update.
        this.engine.bA = this.engine.aV ^ this.engine.bA;
        this.engine.bA = this.engine.U & this.engine.bA;
        this.engine.bA = this.engine.ao ^ this.engine.bA;
        this.engine.br = this.engine.bA ^ this.engine.br;
        this.engine.cf = this.engine.br | this.engine.cf;
        this.engine.ay = this.engine.ay & ~this.engine.br;
        this.engine.bA = this.engine.br | this.engine.cb;
        // ao is rebuilt from ac, bR, bX, M, bO, U and bm, and j absorbs it. bX is still its
        // incoming value here, because it is first written in the j block just below.
        this.engine.ao = this.engine.ac & this.engine.bR;
        this.engine.ao = this.engine.bX ^ this.engine.ao;
        this.engine.ao = this.engine.ao & ~this.engine.M;
        this.engine.ao = this.engine.bO ^ this.engine.ao;
        this.engine.ao = this.engine.U & ~this.engine.ao;
        this.engine.ao = this.engine.bm ^ this.engine.ao;
        this.engine.j = this.engine.ao ^ this.engine.j;
        // From the new j this block derives masks with bE, bl and aL: ao = j & bE, then j & ~bE,
        // bX = bE ^ j and aw = bE | j. bm and bO both start as (j & bE) & ~bl and are later XORed
        // with different terms, aw for bm and bE & ~j for bO.
        this.engine.ao = this.engine.j & this.engine.bE;
        this.engine.bm = this.engine.ao & ~this.engine.bl;
        this.engine.bO = this.engine.ao & ~this.engine.bl;
        this.engine.bH = this.engine.ao ^ this.engine.bH;
        this.engine.ao = this.engine.j & ~this.engine.bE;
        this.engine.bX = this.engine.ao & ~this.engine.bl;
        this.engine.bX = this.engine.ao ^ this.engine.bX;
        // aV = ao ^ bl, where ao at this point is j & ~bE. s and aT then split aV by aL, taking aL
        // & ~aV and aL & aV.
        this.engine.aV = this.engine.ao ^ this.engine.bl;
        this.engine.s = this.engine.aL & ~this.engine.aV;
        this.engine.aT = this.engine.aL & this.engine.aV;
        this.engine.aT = this.engine.bH ^ this.engine.aT;
        this.engine.ao = this.engine.ao & this.engine.aL;
        this.engine.ao = this.engine.bX ^ this.engine.ao;
        this.engine.bX = this.engine.bE ^ this.engine.j;
        this.engine.bH = this.engine.bX & ~this.engine.aL;
        this.engine.bV = this.engine.bX ^ this.engine.bV;
        this.engine.bh = this.engine.aL & this.engine.bV;
        this.engine.am = this.engine.aL & ~this.engine.bV;
        this.engine.am = this.engine.j ^ this.engine.am;
        // aw = bE | j, and bu = aw & ~j reduces to bE & ~j, the same value bV is given a few steps
        // later. With bE=1010 and j=0110, aw=1110 and bu=1000.
        this.engine.aw = this.engine.bE | this.engine.j;
        this.engine.bu = this.engine.aw & ~this.engine.j;
        this.engine.bN = this.engine.aL | this.engine.bu;
        this.engine.bN = this.engine.aV ^ this.engine.bN;
        this.engine.ci = this.engine.bu ^ this.engine.ci;
        this.engine.bu = this.engine.ci & this.engine.aL;
        this.engine.bu = this.engine.j ^ this.engine.bu;
        this.engine.ci = this.engine.ci & this.engine.aL;
        this.engine.bm = this.engine.aw ^ this.engine.bm;
        this.engine.ci = this.engine.bm ^ this.engine.ci;
        this.engine.aI = this.engine.aw ^ this.engine.aI;
        this.engine.aI = this.engine.aI & ~this.engine.aL;
        this.engine.bm = this.engine.j & ~this.engine.bl;
        this.engine.bm = this.engine.bE ^ this.engine.bm;
        this.engine.bm = this.engine.bm & ~this.engine.aL;
        this.engine.bm = this.engine.bV ^ this.engine.bm;
        this.engine.bV = this.engine.bE & ~this.engine.j;
        this.engine.bO = this.engine.bV ^ this.engine.bO;
        this.engine.s = this.engine.bO ^ this.engine.s;
        this.engine.bO = this.engine.bV & ~this.engine.bl;
        this.engine.bO = this.engine.aw ^ this.engine.bO;
        this.engine.bh = this.engine.bO ^ this.engine.bh;
        this.engine.bH = this.engine.bO ^ this.engine.bH;
        // bV is narrowed by ~bl and XORed with j, and cc absorbs it. bV is then reused for bX ^
        // (aL | (j ^ bl)).
        this.engine.bV = this.engine.bV & ~this.engine.bl;
        this.engine.bV = this.engine.j ^ this.engine.bV;
        this.engine.cc = this.engine.bV ^ this.engine.cc;
        this.engine.bV = this.engine.j ^ this.engine.bl;
        this.engine.bV = this.engine.aL | this.engine.bV;
        this.engine.bV = this.engine.bX ^ this.engine.bV;
        // aQ still holds ak & a & ~E from the top of the method. It is XORed with bR, masked by ac
        // and XORed with aS, and ap absorbs the result. aS here is (ak & (E ^ a)) ^ aA, not yet
        // the pivot value built below.
        this.engine.aQ = this.engine.bR ^ this.engine.aQ;
        this.engine.aQ = this.engine.ac & this.engine.aQ;
        this.engine.aQ = this.engine.aS ^ this.engine.aQ;
        this.engine.ap = this.engine.aQ ^ this.engine.ap;
        // aQ = bw ^ ((bw ^ E) & ~M) is a bitwise select: bits where M is 1 come from bw, and bits
        // where M is 0 come from E. For bw=1100, E=1010 and M=0110, bw ^ E = 0110 and masking by
        // ~M leaves 0000, so aQ=1100, matching 0100 taken from bw plus 1000 taken from E. g is
        // then ORed in.
        this.engine.aQ = this.engine.bw ^ this.engine.E;
        this.engine.aQ = this.engine.aQ & ~this.engine.M;
        this.engine.aQ = this.engine.bw ^ this.engine.aQ;
        this.engine.aQ = this.engine.g | this.engine.aQ;
        // bw is reused for ai & ~E from here on, because its previous content was consumed by aQ
        // just above.
        this.engine.bw = this.engine.ai & ~this.engine.E;
        this.engine.an = this.engine.bw ^ this.engine.an;
        this.engine.an = this.engine.g | this.engine.an;
        // aS is rebuilt from bw, M, ch, g, o and bJ and then XORed with H. H still holds its
        // incoming value, because H is first written in the m block further down. Most steps in
        // the next block split this aS against P, af and d.
        this.engine.aS = this.engine.bw & this.engine.M;
        this.engine.aS = this.engine.ch ^ this.engine.aS;
        this.engine.aS = this.engine.g | this.engine.aS;
        this.engine.aS = this.engine.bw ^ this.engine.aS;
        this.engine.aS = this.engine.o & this.engine.aS;
        this.engine.aS = this.engine.bJ ^ this.engine.aS;
        this.engine.aS = this.engine.aS ^ this.engine.H;
        this.engine.ci = this.engine.ci & ~this.engine.aS;
        this.engine.ci = this.engine.bH ^ this.engine.ci;
        // bH = aS & ~P. bJ = af & bH is taken before bH changes to bH ^ af, so bJ sees the
        // unmodified mask. n absorbs bH ^ af; that n is later masked with X, combined further and
        // folded into K.
        this.engine.bH = this.engine.aS & ~this.engine.P;
        this.engine.bJ = this.engine.af & this.engine.bH;
        this.engine.bH = this.engine.bH ^ this.engine.af;
        this.engine.n = this.engine.bH ^ this.engine.n;
        this.engine.cc = this.engine.cc | this.engine.aS;
        // bH is reused as P | aS. by then becomes bH & ~aS, which is P & ~aS, so by and the
        // earlier aS & ~P are the two one-sided differences of P and aS.
        this.engine.bH = this.engine.P | this.engine.aS;
        this.engine.bw = this.engine.af & ~this.engine.bH;
        this.engine.bw = this.engine.aS ^ this.engine.bw;
        this.engine.bw = this.engine.bw & this.engine.d;
        this.engine.ch = this.engine.af & this.engine.bH;
        this.engine.bR = this.engine.af & ~this.engine.bH;
        this.engine.bX = this.engine.d & ~this.engine.bR;
        this.engine.bX = this.engine.by ^ this.engine.bX;
        this.engine.by = this.engine.bH & ~this.engine.aS;
        this.engine.bO = this.engine.bH ^ this.engine.af;
        this.engine.aw = this.engine.d | this.engine.bO;
        this.engine.bB = this.engine.bH ^ this.engine.bB;
        this.engine.bw = this.engine.bB ^ this.engine.bw;
        this.engine.bB = this.engine.aS & this.engine.P;
        this.engine.aV = this.engine.d | this.engine.bB;
        this.engine.aW = this.engine.bB ^ this.engine.af;
        this.engine.aW = this.engine.aW ^ this.engine.d;
        this.engine.bI = this.engine.aS & ~this.engine.bB;
        this.engine.bJ = this.engine.bI ^ this.engine.bJ;
        this.engine.au = this.engine.bI ^ this.engine.au;
        this.engine.au = this.engine.d | this.engine.au;
        this.engine.au = this.engine.af ^ this.engine.au;
        this.engine.bU = this.engine.bI ^ this.engine.bU;
        this.engine.bI = this.engine.d & ~this.engine.bU;
        // bc = P ^ aS. bc is read as af & bc twice, once for bZ and once for bU, before it is
        // replaced by af & ~bc, so that replacement has to come last.
        this.engine.bc = this.engine.P ^ this.engine.aS;
        this.engine.ch = this.engine.bc ^ this.engine.ch;
        this.engine.ch = this.engine.d | this.engine.ch;
        this.engine.bZ = this.engine.af & this.engine.bc;
        this.engine.bZ = this.engine.bB ^ this.engine.bZ;
        this.engine.bZ = this.engine.bZ & ~this.engine.d;
        this.engine.bZ = this.engine.bU ^ this.engine.bZ;
        this.engine.bU = this.engine.af & this.engine.bc;
        this.engine.bU = this.engine.by ^ this.engine.bU;
        this.engine.bU = this.engine.d & ~this.engine.bU;
        this.engine.bc = this.engine.af & ~this.engine.bc;
        this.engine.bc = this.engine.bH ^ this.engine.bc;
        this.engine.bc = this.engine.d | this.engine.bc;
        this.engine.bc = this.engine.bR ^ this.engine.bc;
        this.engine.aB = this.engine.aS ^ this.engine.aB;
        this.engine.ch = this.engine.aB ^ this.engine.ch;
        this.engine.bx = this.engine.aB ^ this.engine.bx;
        // The remaining aS splits feed bu, ao, s, am, bV, bh and aI. Each takes either aS | t or t
        // & ~aS and is then XORed with another earlier term, so these outputs depend on both
        // halves of aS.
        this.engine.bu = this.engine.aS | this.engine.bu;
        this.engine.bu = this.engine.ao ^ this.engine.bu;
        this.engine.ao = this.engine.d & ~this.engine.aS;
        this.engine.ao = this.engine.bJ ^ this.engine.ao;
        this.engine.s = this.engine.s & ~this.engine.aS;
        this.engine.s = this.engine.aT ^ this.engine.s;
        this.engine.am = this.engine.am & ~this.engine.aS;
        this.engine.am = this.engine.bV ^ this.engine.am;
        this.engine.bV = this.engine.af & ~this.engine.aS;
        this.engine.bV = this.engine.aS ^ this.engine.bV;
        this.engine.bU = this.engine.bV ^ this.engine.bU;
        this.engine.bV = this.engine.d | this.engine.bV;
        this.engine.bh = this.engine.bh & ~this.engine.aS;
        this.engine.bh = this.engine.bm ^ this.engine.bh;
        this.engine.aI = this.engine.aS | this.engine.aI;
        this.engine.aI = this.engine.bN ^ this.engine.aI;
        // ah first receives bN & M, where bN = ah ^ (ax & ~E). bN is then rebuilt from be and ce
        // and XORed in, and g is ORed in, so ah depends on both versions of bN.
        this.engine.bN = this.engine.ax & ~this.engine.E;
        this.engine.bN = this.engine.ah ^ this.engine.bN;
        this.engine.ah = this.engine.bN & this.engine.M;
        this.engine.at = this.engine.bN ^ this.engine.at;
        this.engine.bN = this.engine.be & ~this.engine.E;
        this.engine.bN = this.engine.ce ^ this.engine.bN;
        this.engine.ah = this.engine.bN ^ this.engine.ah;
        this.engine.ah = this.engine.g | this.engine.ah;
        this.engine.ax = this.engine.ax & ~this.engine.E;
        this.engine.ax = this.engine.be ^ this.engine.ax;
        this.engine.ax = this.engine.ax & this.engine.M;
        // ce = E ^ ak uses ak from before its XOR update, which comes after D. cg, bL, aJ and bk
        // all absorb this ce, and l finally absorbs bk.
        this.engine.ce = this.engine.E ^ this.engine.ak;
        this.engine.cg = this.engine.ce ^ this.engine.cg;
        this.engine.bL = this.engine.cg ^ this.engine.bL;
        this.engine.aJ = this.engine.ce ^ this.engine.aJ;
        this.engine.bk = this.engine.aJ ^ this.engine.bk;
        this.engine.bk = this.engine.U & ~this.engine.bk;
        this.engine.bk = this.engine.ap ^ this.engine.bk;
        this.engine.l = this.engine.bk ^ this.engine.l;
        this.engine.bk = this.engine.E | this.engine.ai;
        this.engine.bk = this.engine.aO ^ this.engine.bk;
        this.engine.ar = this.engine.bk ^ this.engine.ar;
        this.engine.ax = this.engine.bk ^ this.engine.ax;
        this.engine.ah = this.engine.ax ^ this.engine.ah;
        // ax is rebuilt with w, M, g and ar and is then kept only where o is 0. w is still the
        // incoming value, because w is XOR-updated much later.
        this.engine.ax = this.engine.E | this.engine.ai;
        this.engine.ax = this.engine.w ^ this.engine.ax;
        this.engine.ax = this.engine.ax & ~this.engine.M;
        this.engine.ax = this.engine.g | this.engine.ax;
        this.engine.ax = this.engine.ar ^ this.engine.ax;
        this.engine.ax = this.engine.o & ~this.engine.ax;
        // ar, aQ and aA are chained, and D absorbs the result. None of the earlier steps read D,
        // and all the steps after this one use the new D.
        this.engine.ar = this.engine.E | this.engine.be;
        this.engine.ar = this.engine.M & this.engine.ar;
        this.engine.ar = this.engine.bN ^ this.engine.ar;
        this.engine.aQ = this.engine.ar ^ this.engine.aQ;
        this.engine.aA = this.engine.aQ ^ this.engine.aA;
        this.engine.D = this.engine.aA ^ this.engine.D;
        // aA = T ^ D uses T after its first XOR update. The steps that follow split D against T:
        // aR and bN both end as T & ~D, since (D | T) & ~D = T & ~D; aQ = D & ~(T & D) is D & ~T;
        // bg is T & D; and bP is later D & ~T again. With T=1100 and D=1010 these are 0100, 0010
        // and 1000.
        this.engine.aA = this.engine.T ^ this.engine.D;
        this.engine.aR = this.engine.D | this.engine.aR;
        this.engine.aR = this.engine.av ^ this.engine.aR;
        this.engine.av = this.engine.aR & ~this.engine.br;
        this.engine.aR = this.engine.br & ~this.engine.aR;
        this.engine.bj = this.engine.bj & ~this.engine.D;
        this.engine.bj = this.engine.bg ^ this.engine.bj;
        this.engine.av = this.engine.bj ^ this.engine.av;
        this.engine.I = this.engine.av ^ this.engine.I;
        this.engine.aR = this.engine.bj ^ this.engine.aR;
        this.engine.bT = this.engine.aR ^ this.engine.bT;
        // The same br split is applied to bP = aH ^ (bP & ~D) and to bd = bq ^ (D | bd). ak
        // absorbs bd ^ (bP & ~br), and aa absorbs bd ^ (br & ~bP).
        this.engine.bP = this.engine.bP & ~this.engine.D;
        this.engine.bP = this.engine.aH ^ this.engine.bP;
        this.engine.aH = this.engine.bP & ~this.engine.br;
        this.engine.bP = this.engine.br & ~this.engine.bP;
        this.engine.aR = this.engine.T & ~this.engine.D;
        this.engine.bj = this.engine.aR & ~this.engine.L;
        this.engine.av = this.engine.aR & ~this.engine.L;
        this.engine.bg = this.engine.T & this.engine.D;
        this.engine.aQ = this.engine.D & ~this.engine.bg;
        this.engine.ar = this.engine.L | this.engine.aQ;
        this.engine.bN = this.engine.D | this.engine.T;
        this.engine.bN = this.engine.bN & ~this.engine.D;
        this.engine.bd = this.engine.D | this.engine.bd;
        this.engine.bd = this.engine.bq ^ this.engine.bd;
        this.engine.aH = this.engine.bd ^ this.engine.aH;
        this.engine.ak = this.engine.aH ^ this.engine.ak;
        this.engine.bP = this.engine.bd ^ this.engine.bP;
        this.engine.aa = this.engine.bP ^ this.engine.aa;
        this.engine.bP = this.engine.D & ~this.engine.T;
        // bs absorbs E, and aq absorbs bs. aq is then masked by ~M, XORed with bW, masked by U and
        // XORed with bL, and aj absorbs it. bW and bL are still the values from the E block near
        // the top, not the p-based values computed next.
        this.engine.bs = this.engine.E ^ this.engine.bs;
        this.engine.aq = this.engine.bs ^ this.engine.aq;
        this.engine.aq = this.engine.aq & ~this.engine.M;
        this.engine.aq = this.engine.bW ^ this.engine.aq;
        this.engine.aq = this.engine.U & this.engine.aq;
        this.engine.aq = this.engine.bL ^ this.engine.aq;
        this.engine.aj = this.engine.aq ^ this.engine.aj;
        // From the new aj this block derives its terms with p, x, F and h. Some products are
        // computed several times because the name holding them is overwritten in between: p & ~aj
        // appears as bL, bW, cg, bK and bJ, and p & aj appears as bs, ce and bd.
        this.engine.aq = this.engine.F | this.engine.aj;
        this.engine.bL = this.engine.p & ~this.engine.aj;
        this.engine.bW = this.engine.p & ~this.engine.aj;
        this.engine.bs = this.engine.p & this.engine.aj;
        this.engine.bs = this.engine.F & ~this.engine.bs;
        this.engine.bD = this.engine.aj ^ this.engine.bD;
        // bd = aj & ~x, and bq = aj & ~bd reduces to aj & x, the same value ap is given next. With
        // aj=1100 and x=1010, bd=0100 and bq=ap=1000.
        this.engine.bd = this.engine.aj & ~this.engine.x;
        this.engine.aH = this.engine.p & this.engine.bd;
        this.engine.bq = this.engine.aj & ~this.engine.bd;
        this.engine.bk = this.engine.F & ~this.engine.bq;
        this.engine.aO = this.engine.p & ~this.engine.bd;
        this.engine.aO = this.engine.bd ^ this.engine.aO;
        this.engine.ap = this.engine.aj & this.engine.x;
        this.engine.aJ = this.engine.ap ^ this.engine.p;
        this.engine.aq = this.engine.aJ ^ this.engine.aq;
        this.engine.aJ = this.engine.aJ & this.engine.F;
        this.engine.ce = this.engine.p & this.engine.aj;
        this.engine.cg = this.engine.p & ~this.engine.aj;
        this.engine.cg = this.engine.cg & this.engine.F;
        this.engine.cg = this.engine.bK ^ this.engine.cg;
        this.engine.cg = this.engine.h & ~this.engine.cg;
        this.engine.bK = this.engine.p & ~this.engine.aj;
        this.engine.bK = this.engine.bd ^ this.engine.bK;
        this.engine.bd = this.engine.p & this.engine.aj;
        this.engine.bd = this.engine.ap ^ this.engine.bd;
        this.engine.bm = this.engine.bd & this.engine.F;
        this.engine.aT = this.engine.bd & ~this.engine.F;
        this.engine.aT = this.engine.bd ^ this.engine.aT;
        this.engine.aT = this.engine.h & this.engine.aT;
        // aT ends as N | (h & t), where t is bd & ~F XORed with bd. Any bit set in N makes that
        // bit of aT 1 before aT is folded toward G.
        this.engine.aT = this.engine.N | this.engine.aT;
        this.engine.bd = this.engine.p & this.engine.aj;
        this.engine.bJ = this.engine.p & ~this.engine.aj;
        this.engine.bJ = this.engine.ap ^ this.engine.bJ;
        this.engine.bJ = this.engine.bJ & this.engine.F;
        this.engine.bJ = this.engine.bD ^ this.engine.bJ;
        this.engine.bJ = this.engine.h & this.engine.bJ;
        this.engine.bD = this.engine.x ^ this.engine.aj;
        this.engine.bd = this.engine.bD ^ this.engine.bd;
        this.engine.bd = this.engine.bd & ~this.engine.F;
        this.engine.bd = this.engine.bK ^ this.engine.bd;
        this.engine.ap = this.engine.p & ~this.engine.bD;
        this.engine.ap = this.engine.ap & this.engine.F;
        this.engine.bL = this.engine.bD ^ this.engine.bL;
        this.engine.bm = this.engine.bL ^ this.engine.bm;
        this.engine.bm = this.engine.h & this.engine.bm;
        this.engine.bm = this.engine.aq ^ this.engine.bm;
        this.engine.aJ = this.engine.bD ^ this.engine.aJ;
        this.engine.bG = this.engine.aJ ^ this.engine.bG;
        this.engine.aJ = this.engine.aj & ~this.engine.bg;
        this.engine.bD = this.engine.x & ~this.engine.aj;
        this.engine.aq = this.engine.F & ~this.engine.bD;
        this.engine.aq = this.engine.bK ^ this.engine.aq;
        this.engine.aq = this.engine.h & this.engine.aq;
        this.engine.bW = this.engine.bD ^ this.engine.bW;
        this.engine.bK = this.engine.F & ~this.engine.bW;
        this.engine.bK = this.engine.bq ^ this.engine.bK;
        this.engine.aq = this.engine.bK ^ this.engine.aq;
        this.engine.aq = this.engine.aq & ~this.engine.N;
        this.engine.aq = this.engine.bm ^ this.engine.aq;
        // Y absorbs aq, which is built from bK and the h-masked term, masked by ~N and XORed with
        // bm. The e block further down uses Y as a mask in many of its terms.
        this.engine.Y = this.engine.aq ^ this.engine.Y;
        this.engine.bW = this.engine.F & ~this.engine.bW;
        this.engine.bW = this.engine.aO ^ this.engine.bW;
        this.engine.cg = this.engine.bW ^ this.engine.cg;
        this.engine.bW = this.engine.bD | this.engine.aj;
        this.engine.ce = this.engine.bW ^ this.engine.ce;
        this.engine.bs = this.engine.ce ^ this.engine.bs;
        this.engine.bs = this.engine.h & this.engine.bs;
        this.engine.bs = this.engine.bk ^ this.engine.bs;
        this.engine.bs = this.engine.bs | this.engine.N;
        this.engine.bs = this.engine.bG ^ this.engine.bs;
        // bs ends this block XORed with C and stays in the state. It is read again when ai is
        // split and when g is combined with it near the end.
        this.engine.bs = this.engine.bs ^ this.engine.C;
        this.engine.aH = this.engine.bW ^ this.engine.aH;
        this.engine.ap = this.engine.aH ^ this.engine.ap;
        this.engine.bJ = this.engine.ap ^ this.engine.bJ;
        this.engine.bJ = this.engine.bJ & ~this.engine.N;
        this.engine.bJ = this.engine.cg ^ this.engine.bJ;
        // ac absorbs bJ. The ac reads in the E block near the top used the incoming ac, while the
        // splits of a against ac later on use this one.
        this.engine.ac = this.engine.bJ ^ this.engine.ac;
        this.engine.bJ = this.engine.p & this.engine.bD;
        this.engine.bJ = this.engine.bD ^ this.engine.bJ;
        this.engine.bJ = this.engine.h & ~this.engine.bJ;
        this.engine.bJ = this.engine.bd ^ this.engine.bJ;
        this.engine.aT = this.engine.bJ ^ this.engine.aT;
        this.engine.G = this.engine.aT ^ this.engine.G;
        // be is rebuilt from ai, E, M, g and at, and ad absorbs be XORed with ax. W is then
        // cleared wherever ad is set, and aN takes ad & ~aN, which inverts aN's old bits inside
        // ad.
        this.engine.be = this.engine.be & ~this.engine.E;
        this.engine.be = this.engine.ai ^ this.engine.be;
        this.engine.be = this.engine.be & this.engine.M;
        this.engine.be = this.engine.g | this.engine.be;
        this.engine.be = this.engine.at ^ this.engine.be;
        this.engine.ax = this.engine.be ^ this.engine.ax;
        this.engine.ad = this.engine.ax ^ this.engine.ad;
        this.engine.W = this.engine.W & ~this.engine.ad;
        this.engine.aN = this.engine.ad & ~this.engine.aN;
        // ax = M & ~(E | ai) is XORed into an, masked by o and XORed with ah. Z absorbs the
        // result, and bM absorbs Z.
        this.engine.ax = this.engine.E | this.engine.ai;
        this.engine.ax = this.engine.M & ~this.engine.ax;
        this.engine.an = this.engine.ax ^ this.engine.an;
        this.engine.an = this.engine.o & this.engine.an;
        this.engine.an = this.engine.ah ^ this.engine.an;
        this.engine.Z = this.engine.an ^ this.engine.Z;
        this.engine.bM = this.engine.Z ^ this.engine.bM;
        // The Z block combines Z with f, B and br. It forms the differences Z & ~f and f & ~Z,
        // their XOR ap and the OR cg, then splits each of them by B and ORs in br. ay and cf
        // absorb two of these terms, and bJ ends XORed with bM.
        this.engine.an = this.engine.f | this.engine.Z;
        this.engine.ah = this.engine.B | this.engine.an;
        this.engine.ah = this.engine.br | this.engine.ah;
        this.engine.an = this.engine.B | this.engine.an;
        this.engine.ax = this.engine.Z & ~this.engine.f;
        this.engine.be = this.engine.ax & ~this.engine.B;
        this.engine.at = this.engine.ax & ~this.engine.br;
        this.engine.aT = this.engine.ax ^ this.engine.B;
        this.engine.aT = this.engine.aT ^ this.engine.br;
        this.engine.bJ = this.engine.Z & ~this.engine.ax;
        this.engine.bd = this.engine.br | this.engine.bJ;
        this.engine.bd = this.engine.Z ^ this.engine.bd;
        this.engine.bD = this.engine.bJ ^ this.engine.B;
        this.engine.bD = this.engine.bD & ~this.engine.br;
        this.engine.bD = this.engine.cb ^ this.engine.bD;
        this.engine.an = this.engine.bJ ^ this.engine.an;
        this.engine.an = this.engine.an & ~this.engine.br;
        this.engine.an = this.engine.Z ^ this.engine.an;
        this.engine.bJ = this.engine.ax & ~this.engine.B;
        this.engine.cb = this.engine.B | this.engine.ax;
        this.engine.ay = this.engine.cb ^ this.engine.ay;
        this.engine.cb = this.engine.Z & ~this.engine.B;
        this.engine.cg = this.engine.Z & this.engine.f;
        this.engine.ap = this.engine.f ^ this.engine.Z;
        this.engine.aH = this.engine.ap & ~this.engine.B;
        this.engine.aH = this.engine.cg ^ this.engine.aH;
        this.engine.cf = this.engine.aH ^ this.engine.cf;
        this.engine.aH = this.engine.ap & ~this.engine.B;
        this.engine.aH = this.engine.ax ^ this.engine.aH;
        this.engine.cb = this.engine.ap ^ this.engine.cb;
        this.engine.cb = this.engine.br | this.engine.cb;
        this.engine.ax = this.engine.f & ~this.engine.Z;
        this.engine.cg = this.engine.B | this.engine.ax;
        this.engine.cg = this.engine.ap ^ this.engine.cg;
        this.engine.cb = this.engine.cg ^ this.engine.cb;
        this.engine.cg = this.engine.B | this.engine.ax;
        this.engine.cg = this.engine.f ^ this.engine.cg;
        this.engine.bW = this.engine.br | this.engine.cg;
        this.engine.at = this.engine.cg ^ this.engine.at;
        this.engine.cg = this.engine.ax | this.engine.Z;
        this.engine.bG = this.engine.cg & ~this.engine.B;
        this.engine.bA = this.engine.bG ^ this.engine.bA;
        this.engine.ah = this.engine.bG ^ this.engine.ah;
        this.engine.bG = this.engine.cg & ~this.engine.B;
        this.engine.bG = this.engine.Z ^ this.engine.bG;
        this.engine.bW = this.engine.bG ^ this.engine.bW;
        this.engine.bG = this.engine.cg & ~this.engine.B;
        this.engine.bG = this.engine.ap ^ this.engine.bG;
        this.engine.bG = this.engine.br | this.engine.bG;
        this.engine.bJ = this.engine.cg ^ this.engine.bJ;
        this.engine.bG = this.engine.bJ ^ this.engine.bG;
        this.engine.bJ = this.engine.ax & ~this.engine.B;
        this.engine.bJ = this.engine.ap ^ this.engine.bJ;
        this.engine.bJ = this.engine.br | this.engine.bJ;
        this.engine.bJ = this.engine.bM ^ this.engine.bJ;
        this.engine.be = this.engine.ax ^ this.engine.be;
        this.engine.be = this.engine.be ^ this.engine.br;
        // b, z and H are read with their incoming values and chained: b = r & ~b, then z = b & ~z,
        // then z = H & ~z. aC takes z ^ aC, ORs in al and XORs aZ, and m absorbs it.
        this.engine.b = this.engine.r & ~this.engine.b;
        this.engine.z = this.engine.b & ~this.engine.z;
        this.engine.z = this.engine.H & ~this.engine.z;
        this.engine.aC = this.engine.z ^ this.engine.aC;
        this.engine.aC = this.engine.aC | this.engine.al;
        this.engine.aC = this.engine.aZ ^ this.engine.aC;
        this.engine.m = this.engine.aC ^ this.engine.m;
        // The m block splits m by e, u, bi, bQ, aX and K, and then by C, rebuilding r, as, H, b,
        // ba, bz and az from these terms. With m=1100 and e=1010, m & e=1000, e ^ m=0110 and m &
        // ~e=0100.
        this.engine.aC = this.engine.m & ~this.engine.aX;
        this.engine.aC = this.engine.aC & ~this.engine.K;
        this.engine.aZ = this.engine.m & this.engine.e;
        this.engine.aZ = this.engine.u ^ this.engine.aZ;
        this.engine.z = this.engine.e ^ this.engine.m;
        this.engine.H = this.engine.m & ~this.engine.bi;
        this.engine.H = this.engine.bi ^ this.engine.H;
        this.engine.H = this.engine.H | this.engine.K;
        this.engine.b = this.engine.m & this.engine.e;
        this.engine.b = this.engine.as ^ this.engine.b;
        this.engine.as = this.engine.m & ~this.engine.bQ;
        this.engine.as = this.engine.bi ^ this.engine.as;
        this.engine.r = this.engine.as | this.engine.K;
        this.engine.r = this.engine.z ^ this.engine.r;
        this.engine.as = this.engine.as | this.engine.K;
        this.engine.as = this.engine.b ^ this.engine.as;
        this.engine.as = this.engine.C | this.engine.as;
        this.engine.b = this.engine.m & ~this.engine.u;
        this.engine.b = this.engine.aU ^ this.engine.b;
        this.engine.H = this.engine.b ^ this.engine.H;
        this.engine.ba = this.engine.m & this.engine.ba;
        this.engine.ba = this.engine.K | this.engine.ba;
        this.engine.b = this.engine.m & ~this.engine.e;
        this.engine.b = this.engine.bQ ^ this.engine.b;
        this.engine.ba = this.engine.b ^ this.engine.ba;
        this.engine.as = this.engine.ba ^ this.engine.as;
        this.engine.bz = this.engine.m & ~this.engine.bz;
        this.engine.bz = this.engine.aX ^ this.engine.bz;
        this.engine.aC = this.engine.bz ^ this.engine.aC;
        this.engine.bz = this.engine.m & ~this.engine.bQ;
        this.engine.bz = this.engine.bz & ~this.engine.K;
        this.engine.bz = this.engine.aZ ^ this.engine.bz;
        this.engine.bz = this.engine.bz & ~this.engine.C;
        this.engine.bz = this.engine.r ^ this.engine.bz;
        // bQ changes to bi ^ (m & bQ) only after its uses in m & ~bQ, which need the incoming bQ.
        // az absorbs bQ, is ORed with C and is XORed with H.
        this.engine.bQ = this.engine.m & this.engine.bQ;
        this.engine.bQ = this.engine.bi ^ this.engine.bQ;
        this.engine.az = this.engine.bQ ^ this.engine.az;
        this.engine.az = this.engine.C | this.engine.az;
        this.engine.az = this.engine.H ^ this.engine.az;
        // H = (ag & ~az) ^ as, and al absorbs it. The new al then drives the next block together
        // with F, N and ad.
        this.engine.H = this.engine.ag & ~this.engine.az;
        this.engine.H = this.engine.as ^ this.engine.H;
        this.engine.al = this.engine.H ^ this.engine.al;
        // H is reused as F & ~al, and the steps that follow split it by N and ad. With F=1100 and
        // al=1010, H=0100.
        this.engine.H = this.engine.F & ~this.engine.al;
        this.engine.bi = this.engine.N & ~this.engine.H;
        this.engine.r = this.engine.H ^ this.engine.N;
        this.engine.r = this.engine.r & ~this.engine.ad;
        this.engine.aZ = this.engine.N & this.engine.H;
        this.engine.aZ = this.engine.aZ & ~this.engine.ad;
        this.engine.aZ = this.engine.H ^ this.engine.aZ;
        this.engine.aX = this.engine.F & ~this.engine.H;
        this.engine.ba = this.engine.N & ~this.engine.aX;
        this.engine.ba = this.engine.aX ^ this.engine.ba;
        this.engine.aX = this.engine.N & ~this.engine.aX;
        this.engine.aX = this.engine.ad | this.engine.aX;
        this.engine.b = this.engine.N & ~this.engine.H;
        // aU = al ^ F, which is 0110 for the same values. N & aU feeds z and bM, and aU ^ N,
        // masked by ~ad, feeds ap.
        this.engine.aU = this.engine.al ^ this.engine.F;
        this.engine.z = this.engine.N & this.engine.aU;
        this.engine.z = this.engine.H ^ this.engine.z;
        this.engine.bM = this.engine.N & this.engine.aU;
        this.engine.ap = this.engine.aU ^ this.engine.N;
        this.engine.ap = this.engine.ap & ~this.engine.ad;
        this.engine.bi = this.engine.aU ^ this.engine.bi;
        this.engine.aX = this.engine.bi ^ this.engine.aX;
        this.engine.aU = this.engine.N & ~this.engine.aU;
        this.engine.aU = this.engine.H ^ this.engine.aU;
        // W, which was cleared where ad is set, absorbs aU and is then kept only where V is 1 and
        // W is 0.
        this.engine.W = this.engine.aU ^ this.engine.W;
        this.engine.W = this.engine.V & ~this.engine.W;
        this.engine.aU = this.engine.al & this.engine.F;
        this.engine.aU = this.engine.N & this.engine.aU;
        this.engine.aU = this.engine.F ^ this.engine.aU;
        this.engine.aU = this.engine.ad | this.engine.aU;
        this.engine.H = this.engine.N & ~this.engine.al;
        this.engine.aU = this.engine.H ^ this.engine.aU;
        // bu = (al & ~bu) ^ am, and m absorbs it in its second XOR update. Steps above this read
        // m's first update, while the e block further down reads this one.
        this.engine.bu = this.engine.al & ~this.engine.bu;
        this.engine.bu = this.engine.am ^ this.engine.bu;
        this.engine.m = this.engine.bu ^ this.engine.m;
        // ci is cleared where al is set and XORed with aI, and E absorbs it. This is E's second
        // update, so the ai splits and the w block below read the new E.
        this.engine.ci = this.engine.ci & ~this.engine.al;
        this.engine.ci = this.engine.aI ^ this.engine.ci;
        this.engine.E = this.engine.ci ^ this.engine.E;
        this.engine.ci = this.engine.al | this.engine.F;
        this.engine.bo = this.engine.ci ^ this.engine.bo;
        this.engine.bu = this.engine.ad & ~this.engine.bo;
        this.engine.bu = this.engine.ba ^ this.engine.bu;
        this.engine.bu = this.engine.V & ~this.engine.bu;
        this.engine.bo = this.engine.ad | this.engine.bo;
        this.engine.am = this.engine.ad & ~this.engine.ci;
        this.engine.am = this.engine.bi ^ this.engine.am;
        this.engine.am = this.engine.V & this.engine.am;
        this.engine.bi = this.engine.N & this.engine.al;
        this.engine.bh = this.engine.al & ~this.engine.bh;
        this.engine.bh = this.engine.aI ^ this.engine.bh;
        this.engine.A = this.engine.bh ^ this.engine.A;
        this.engine.bh = this.engine.Y & this.engine.A;
        this.engine.aI = this.engine.I ^ this.engine.A;
        this.engine.H = this.engine.I & this.engine.A;
        this.engine.cg = this.engine.I & ~this.engine.A;
        this.engine.bk = this.engine.A | this.engine.cg;
        this.engine.ce = this.engine.A & ~this.engine.I;
        this.engine.aO = this.engine.A | this.engine.I;
        this.engine.aq = this.engine.N & ~this.engine.al;
        this.engine.aq = this.engine.al ^ this.engine.aq;
        this.engine.bm = this.engine.aq & ~this.engine.ad;
        // cc, which earlier had aS ORed into it, is masked by al and XORed with s, and O absorbs
        // it.
        this.engine.cc = this.engine.al & this.engine.cc;
        this.engine.cc = this.engine.s ^ this.engine.cc;
        this.engine.O = this.engine.cc ^ this.engine.O;
        this.engine.bt = this.engine.al ^ this.engine.bt;
        this.engine.aN = this.engine.bt ^ this.engine.aN;
        this.engine.ap = this.engine.bt ^ this.engine.ap;
        this.engine.ap = this.engine.V & this.engine.ap;
        this.engine.ap = this.engine.aN ^ this.engine.ap;
        this.engine.aN = this.engine.al & ~this.engine.F;
        this.engine.bM = this.engine.aN ^ this.engine.bM;
        this.engine.r = this.engine.bM ^ this.engine.r;
        this.engine.W = this.engine.r ^ this.engine.W;
        this.engine.bv = this.engine.aN ^ this.engine.bv;
        this.engine.bv = this.engine.bv & ~this.engine.ad;
        this.engine.bv = this.engine.z ^ this.engine.bv;
        this.engine.bv = this.engine.V & this.engine.bv;
        this.engine.bv = this.engine.aZ ^ this.engine.bv;
        // bv is ORed with aL and then XORed with bi, so where aL is 1 the bit is the inverse of
        // bi, and where aL is 0 it is bv ^ bi. i absorbs the result.
        this.engine.bv = this.engine.aL | this.engine.bv;
        this.engine.bi = this.engine.aN ^ this.engine.bi;
        this.engine.bi = this.engine.V & ~this.engine.bi;
        this.engine.bi = this.engine.aX ^ this.engine.bi;
        this.engine.bv = this.engine.bi ^ this.engine.bv;
        this.engine.i = this.engine.bv ^ this.engine.i;
        this.engine.bv = this.engine.N & this.engine.aN;
        this.engine.bv = this.engine.aN ^ this.engine.bv;
        this.engine.bv = this.engine.bv & ~this.engine.ad;
        this.engine.bv = this.engine.ci ^ this.engine.bv;
        this.engine.bu = this.engine.bv ^ this.engine.bu;
        this.engine.bu = this.engine.bu & ~this.engine.aL;
        this.engine.bu = this.engine.W ^ this.engine.bu;
        this.engine.bu = this.engine.bu ^ this.engine.ag;
        this.engine.b = this.engine.aN ^ this.engine.b;
        this.engine.bm = this.engine.b ^ this.engine.bm;
        this.engine.am = this.engine.bm ^ this.engine.am;
        this.engine.aN = this.engine.F | this.engine.aN;
        this.engine.bm = this.engine.aN ^ this.engine.N;
        this.engine.bm = this.engine.bm & ~this.engine.ad;
        this.engine.bm = this.engine.aq ^ this.engine.bm;
        this.engine.bm = this.engine.V & ~this.engine.bm;
        this.engine.bm = this.engine.aU ^ this.engine.bm;
        this.engine.bm = this.engine.aL | this.engine.bm;
        this.engine.bm = this.engine.ap ^ this.engine.bm;
        // ai absorbs bm, whose last steps OR in aL and XOR ap. The steps after it split the new ai
        // against E: bm = ai ^ (E | ai) reduces to E & ~ai, while ap, aq and W each take ai & ~E.
        // With E=1100 and ai=1010 these are 0100 and 0010.
        this.engine.ai = this.engine.bm ^ this.engine.ai;
        this.engine.bm = this.engine.E | this.engine.ai;
        this.engine.bm = this.engine.ai ^ this.engine.bm;
        this.engine.ap = this.engine.ai & ~this.engine.E;
        this.engine.aU = this.engine.ai & ~this.engine.bs;
        this.engine.aq = this.engine.ai & ~this.engine.E;
        this.engine.b = this.engine.E | this.engine.ai;
        this.engine.W = this.engine.ai & ~this.engine.E;
        this.engine.aN = this.engine.N & this.engine.aN;
        this.engine.aN = this.engine.ci ^ this.engine.aN;
        this.engine.bo = this.engine.aN ^ this.engine.bo;
        this.engine.bo = this.engine.V & this.engine.bo;
        this.engine.aN = this.engine.ad | this.engine.aN;
        this.engine.aN = this.engine.ba ^ this.engine.aN;
        this.engine.bo = this.engine.aN ^ this.engine.bo;
        this.engine.bo = this.engine.bo & ~this.engine.aL;
        this.engine.bo = this.engine.am ^ this.engine.bo;
        // k absorbs bo. The k mask near the top used the incoming k, while the c-based and
        // bb-based steps below use this one.
        this.engine.k = this.engine.bo ^ this.engine.k;
        // az is cleared where ag is set and XORed with as, and ab absorbs it. The ab block then
        // builds its terms from ab with D, T, L, bg, bP, aA and aQ, masks them with aj and h, and
        // c absorbs the collected bj.
        this.engine.az = this.engine.az & ~this.engine.ag;
        this.engine.az = this.engine.as ^ this.engine.az;
        this.engine.ab = this.engine.az ^ this.engine.ab;
        this.engine.az = this.engine.D ^ this.engine.ab;
        this.engine.az = this.engine.az & ~this.engine.L;
        this.engine.as = this.engine.ab & this.engine.bg;
        this.engine.as = this.engine.as & ~this.engine.L;
        this.engine.bo = this.engine.ab & this.engine.bP;
        this.engine.bo = this.engine.aA ^ this.engine.bo;
        this.engine.bo = this.engine.bo & ~this.engine.L;
        // am = (ab & aA) ^ aA reduces to aA & ~ab.
        this.engine.am = this.engine.ab & this.engine.aA;
        this.engine.am = this.engine.aA ^ this.engine.am;
        this.engine.aN = this.engine.ab & ~this.engine.D;
        this.engine.aN = this.engine.aN & this.engine.L;
        this.engine.ba = this.engine.ab & ~this.engine.T;
        this.engine.bj = this.engine.ba ^ this.engine.bj;
        this.engine.bj = this.engine.aj & this.engine.bj;
        this.engine.ba = this.engine.ab & ~this.engine.T;
        this.engine.ba = this.engine.aQ ^ this.engine.ba;
        this.engine.bo = this.engine.ba ^ this.engine.bo;
        this.engine.bj = this.engine.bo ^ this.engine.bj;
        this.engine.bj = this.engine.bj | this.engine.h;
        this.engine.bo = this.engine.aR ^ this.engine.ab;
        this.engine.bo = this.engine.bo ^ this.engine.L;
        this.engine.ba = this.engine.ab & ~this.engine.D;
        this.engine.ba = this.engine.D ^ this.engine.ba;
        this.engine.ci = this.engine.ba & ~this.engine.L;
        this.engine.ci = this.engine.aA ^ this.engine.ci;
        this.engine.ba = this.engine.L | this.engine.ba;
        this.engine.ba = this.engine.ab ^ this.engine.ba;
        this.engine.ba = this.engine.aj & this.engine.ba;
        this.engine.ba = this.engine.ci ^ this.engine.ba;
        this.engine.bj = this.engine.ba ^ this.engine.bj;
        this.engine.c = this.engine.bj ^ this.engine.c;
        // bj, ba and bv all start as c & ~bT. bv then becomes c ^ (c & ~bT), which is c & bT.
        this.engine.bj = this.engine.c & ~this.engine.bT;
        this.engine.ba = this.engine.c & ~this.engine.bT;
        this.engine.ci = this.engine.cg & this.engine.c;
        this.engine.ci = this.engine.k | this.engine.ci;
        this.engine.bv = this.engine.c & ~this.engine.bT;
        this.engine.bv = this.engine.c ^ this.engine.bv;
        this.engine.bi = this.engine.aI & ~this.engine.c;
        this.engine.aX = this.engine.c & ~this.engine.ce;
        this.engine.aX = this.engine.aX & ~this.engine.k;
        this.engine.aZ = this.engine.ab & ~this.engine.D;
        this.engine.aZ = this.engine.bg ^ this.engine.aZ;
        this.engine.av = this.engine.aZ ^ this.engine.av;
        this.engine.av = this.engine.aj & this.engine.av;
        this.engine.aZ = this.engine.ab & this.engine.bg;
        this.engine.aZ = this.engine.aA ^ this.engine.aZ;
        this.engine.z = this.engine.ab & this.engine.T;
        this.engine.aN = this.engine.z ^ this.engine.aN;
        this.engine.aN = this.engine.aj & this.engine.aN;
        this.engine.aN = this.engine.as ^ this.engine.aN;
        this.engine.aN = this.engine.h | this.engine.aN;
        this.engine.z = this.engine.L | this.engine.z;
        this.engine.z = this.engine.am ^ this.engine.z;
        this.engine.av = this.engine.z ^ this.engine.av;
        this.engine.aR = this.engine.ab & this.engine.aR;
        this.engine.aR = this.engine.D ^ this.engine.aR;
        this.engine.ar = this.engine.aR ^ this.engine.ar;
        this.engine.ar = this.engine.aj & ~this.engine.ar;
        this.engine.bP = this.engine.bP ^ this.engine.ab;
        this.engine.aR = this.engine.ab & ~this.engine.bg;
        this.engine.aR = this.engine.bN ^ this.engine.aR;
        this.engine.aR = this.engine.L & ~this.engine.aR;
        this.engine.aR = this.engine.aZ ^ this.engine.aR;
        this.engine.aJ = this.engine.aR ^ this.engine.aJ;
        this.engine.aN = this.engine.aJ ^ this.engine.aN;
        // e absorbs aN, which gathers aJ, aR and a term ORed with h. The e block splits e against
        // A and Y: aJ = e & A, bN = e & ~A, z = e & ~bN, which is again e & A, and bK = A ^ e.
        this.engine.e = this.engine.aN ^ this.engine.e;
        this.engine.aN = this.engine.m & this.engine.e;
        this.engine.aJ = this.engine.e & this.engine.A;
        this.engine.aR = this.engine.Y & this.engine.aJ;
        this.engine.bh = this.engine.aJ ^ this.engine.bh;
        this.engine.bN = this.engine.e & ~this.engine.A;
        this.engine.z = this.engine.e & ~this.engine.bN;
        // r, bM, bt and cc each receive the same Y & bN product and are then XORed with different
        // terms. bN itself is replaced by Y & ~bN only after all four reads.
        this.engine.am = this.engine.Y & ~this.engine.z;
        this.engine.as = this.engine.Y & ~this.engine.bN;
        this.engine.r = this.engine.Y & this.engine.bN;
        this.engine.bM = this.engine.Y & this.engine.bN;
        this.engine.bt = this.engine.Y & this.engine.bN;
        this.engine.bt = this.engine.A ^ this.engine.bt;
        this.engine.aR = this.engine.bN ^ this.engine.aR;
        this.engine.cc = this.engine.Y & this.engine.bN;
        this.engine.bN = this.engine.Y & ~this.engine.bN;
        this.engine.bN = this.engine.A ^ this.engine.bN;
        this.engine.s = this.engine.Y & ~this.engine.e;
        this.engine.s = this.engine.e ^ this.engine.s;
        this.engine.bK = this.engine.A ^ this.engine.e;
        this.engine.as = this.engine.bK ^ this.engine.as;
        this.engine.bq = this.engine.Y & ~this.engine.bK;
        this.engine.bq = this.engine.aJ ^ this.engine.bq;
        this.engine.aJ = this.engine.Y & this.engine.bK;
        this.engine.aJ = this.engine.z ^ this.engine.aJ;
        this.engine.z = this.engine.A | this.engine.e;
        this.engine.cc = this.engine.z ^ this.engine.cc;
        this.engine.am = this.engine.z ^ this.engine.am;
        this.engine.bL = this.engine.Y & ~this.engine.e;
        this.engine.bL = this.engine.bK ^ this.engine.bL;
        this.engine.aB = this.engine.Y & ~this.engine.e;
        this.engine.aB = this.engine.z ^ this.engine.aB;
        this.engine.z = this.engine.A & ~this.engine.e;
        this.engine.bR = this.engine.Y & this.engine.z;
        this.engine.bM = this.engine.z ^ this.engine.bM;
        this.engine.bH = this.engine.z | this.engine.e;
        this.engine.by = this.engine.Y & this.engine.bH;
        this.engine.by = this.engine.bK ^ this.engine.by;
        this.engine.bB = this.engine.Y & this.engine.bH;
        this.engine.bB = this.engine.A ^ this.engine.bB;
        // bY is built from ab, aQ, aA, L and aZ and XORed into ar, which is then masked by ~h and
        // XORed with av. q absorbs the result.
        this.engine.bY = this.engine.ab & ~this.engine.aQ;
        this.engine.bY = this.engine.aA ^ this.engine.bY;
        this.engine.bY = this.engine.L | this.engine.bY;
        this.engine.bY = this.engine.aZ ^ this.engine.bY;
        this.engine.ar = this.engine.bY ^ this.engine.ar;
        this.engine.ar = this.engine.ar & ~this.engine.h;
        this.engine.ar = this.engine.av ^ this.engine.ar;
        this.engine.q = this.engine.ar ^ this.engine.q;
        // From the new q and G: ar = G ^ (q & ~G) reduces to G | q, av = q & ~G, bY = G ^ q and aZ
        // = q & G. With q=1100 and G=1010 these are 1110, 0100, 0110 and 1000.
        this.engine.ar = this.engine.q & ~this.engine.G;
        this.engine.ar = this.engine.G ^ this.engine.ar;
        this.engine.av = this.engine.q & ~this.engine.G;
        this.engine.bY = this.engine.G ^ this.engine.q;
        this.engine.aZ = this.engine.q & this.engine.G;
        // aQ becomes bg ^ (ab & ~aQ) and is folded into az. az is split by aj, combined with bo =
        // bP ^ ((T ^ ab) & ~L) and masked by ~h, and w absorbs it.
        this.engine.aQ = this.engine.ab & ~this.engine.aQ;
        this.engine.aQ = this.engine.bg ^ this.engine.aQ;
        this.engine.az = this.engine.aQ ^ this.engine.az;
        this.engine.aQ = this.engine.aj & ~this.engine.az;
        this.engine.aQ = this.engine.bo ^ this.engine.aQ;
        this.engine.az = this.engine.aj & this.engine.az;
        this.engine.bo = this.engine.T ^ this.engine.ab;
        this.engine.bo = this.engine.bo & ~this.engine.L;
        this.engine.bo = this.engine.bP ^ this.engine.bo;
        this.engine.az = this.engine.bo ^ this.engine.az;
        this.engine.az = this.engine.az & ~this.engine.h;
        this.engine.az = this.engine.aQ ^ this.engine.az;
        this.engine.w = this.engine.az ^ this.engine.w;
        // The w block splits w against ai and E: az = ai | w, aQ = E | (w & ~ai), bo = w & ai and
        // aE = w ^ ai, and az is later reused as w & ~ai. ae, bp and the final az are then masked
        // by ~E.
        this.engine.az = this.engine.ai | this.engine.w;
        this.engine.W = this.engine.az ^ this.engine.W;
        this.engine.aQ = this.engine.az & ~this.engine.ai;
        this.engine.aQ = this.engine.E | this.engine.aQ;
        this.engine.bo = this.engine.w & this.engine.ai;
        this.engine.bP = this.engine.E | this.engine.bo;
        this.engine.bP = this.engine.az ^ this.engine.bP;
        this.engine.bg = this.engine.E | this.engine.bo;
        this.engine.aA = this.engine.ai & ~this.engine.bo;
        this.engine.bC = this.engine.aA ^ this.engine.E;
        this.engine.aq = this.engine.w ^ this.engine.aq;
        this.engine.aE = this.engine.w ^ this.engine.ai;
        this.engine.aD = this.engine.E | this.engine.aE;
        this.engine.aD = this.engine.bo ^ this.engine.aD;
        this.engine.aY = this.engine.aE & ~this.engine.E;
        this.engine.aY = this.engine.az ^ this.engine.aY;
        this.engine.az = this.engine.w & ~this.engine.ai;
        this.engine.bg = this.engine.az ^ this.engine.bg;
        this.engine.ae = this.engine.az & ~this.engine.E;
        this.engine.ae = this.engine.ai ^ this.engine.ae;
        this.engine.bp = this.engine.az & ~this.engine.E;
        this.engine.az = this.engine.az & ~this.engine.E;
        this.engine.az = this.engine.aE ^ this.engine.az;
        // aK absorbs bQ, is ORed with C and is XORed with aC. aC then takes (ag & ~aK) ^ bz, and X
        // absorbs it. aK is read again with ag just before J is updated.
        this.engine.aK = this.engine.bQ ^ this.engine.aK;
        this.engine.aK = this.engine.C | this.engine.aK;
        this.engine.aK = this.engine.aC ^ this.engine.aK;
        this.engine.aC = this.engine.ag & ~this.engine.aK;
        this.engine.aC = this.engine.bz ^ this.engine.aC;
        this.engine.X = this.engine.aC ^ this.engine.X;
        // bI, au, bU, bO, aw and bZ are each combined with the new X, either as X | t or as t &
        // ~X, and several are then combined with bE. o absorbs aw, and a absorbs bI.
        this.engine.bI = this.engine.X | this.engine.bI;
        this.engine.bI = this.engine.aV ^ this.engine.bI;
        this.engine.bI = this.engine.bE | this.engine.bI;
        this.engine.au = this.engine.X | this.engine.au;
        this.engine.au = this.engine.bx ^ this.engine.au;
        this.engine.bU = this.engine.X | this.engine.bU;
        this.engine.bU = this.engine.ao ^ this.engine.bU;
        this.engine.bU = this.engine.bU & ~this.engine.bE;
        this.engine.bO = this.engine.bO & ~this.engine.X;
        this.engine.bO = this.engine.aW ^ this.engine.bO;
        this.engine.aw = this.engine.X | this.engine.aw;
        this.engine.aw = this.engine.bc ^ this.engine.aw;
        this.engine.aw = this.engine.bE | this.engine.aw;
        this.engine.aw = this.engine.bO ^ this.engine.aw;
        this.engine.o = this.engine.aw ^ this.engine.o;
        this.engine.aw = this.engine.o | this.engine.E;
        this.engine.bO = this.engine.b & ~this.engine.o;
        this.engine.bZ = this.engine.X | this.engine.bZ;
        this.engine.bZ = this.engine.ch ^ this.engine.bZ;
        this.engine.bI = this.engine.bZ ^ this.engine.bI;
        this.engine.a = this.engine.bI ^ this.engine.a;
        // From the new a: bZ, ch, ao, aV and the first step of bx all take ac & ~a, while bc and
        // aW take ac & a. av and bY, set from q and G, are narrowed by a.
        this.engine.bI = this.engine.G & ~this.engine.a;
        this.engine.bI = this.engine.i & ~this.engine.bI;
        this.engine.bZ = this.engine.ac & ~this.engine.a;
        this.engine.ch = this.engine.ac & ~this.engine.a;
        this.engine.bc = this.engine.ac & this.engine.a;
        this.engine.aW = this.engine.ac & this.engine.a;
        this.engine.aW = this.engine.E & ~this.engine.aW;
        this.engine.ao = this.engine.ac & ~this.engine.a;
        this.engine.av = this.engine.a & this.engine.av;
        this.engine.bY = this.engine.bY & ~this.engine.a;
        this.engine.bx = this.engine.ac & ~this.engine.a;
        this.engine.bx = this.engine.bx & this.engine.E;
        this.engine.aV = this.engine.ac & ~this.engine.a;
        // n, which absorbed bH ^ af in the aS block, is cleared where X is set, XORed with bX,
        // ORed with bE and XORed with au, and K absorbs it.
        this.engine.n = this.engine.n & ~this.engine.X;
        this.engine.n = this.engine.bX ^ this.engine.n;
        this.engine.n = this.engine.bE | this.engine.n;
        this.engine.n = this.engine.au ^ this.engine.n;
        this.engine.K = this.engine.n ^ this.engine.K;
        this.engine.bV = this.engine.bV & ~this.engine.X;
        this.engine.bV = this.engine.bw ^ this.engine.bV;
        this.engine.bU = this.engine.bV ^ this.engine.bU;
        this.engine.bb = this.engine.bU ^ this.engine.bb;
        // From the new bb this block forms splits with I, A, ce, aI, aO and bk, then masks them by
        // c and k. For example bU = (bb & ce) & ~c keeps the bits where bb and ce are set and c is
        // not: with bb=1110, ce=0110 and c=0100 that is 0010.
        this.engine.bU = this.engine.bb & this.engine.ce;
        this.engine.bU = this.engine.bU & ~this.engine.c;
        this.engine.bV = this.engine.ce ^ this.engine.bb;
        this.engine.bV = this.engine.c | this.engine.bV;
        this.engine.bw = this.engine.bb & this.engine.I;
        this.engine.bw = this.engine.H ^ this.engine.bw;
        this.engine.H = this.engine.bw & ~this.engine.c;
        this.engine.n = this.engine.bb & this.engine.bk;
        this.engine.n = this.engine.c | this.engine.n;
        this.engine.au = this.engine.bb & ~this.engine.aO;
        this.engine.au = this.engine.aI ^ this.engine.au;
        this.engine.bi = this.engine.au ^ this.engine.bi;
        this.engine.bi = this.engine.bi & ~this.engine.k;
        this.engine.bi = this.engine.bU ^ this.engine.bi;
        this.engine.bU = this.engine.bb & ~this.engine.I;
        this.engine.bU = this.engine.aI ^ this.engine.bU;
        this.engine.n = this.engine.bU ^ this.engine.n;
        this.engine.bU = this.engine.bb & this.engine.I;
        this.engine.bU = this.engine.I ^ this.engine.bU;
        this.engine.bU = this.engine.c | this.engine.bU;
        this.engine.cg = this.engine.bb & this.engine.cg;
        this.engine.bV = this.engine.cg ^ this.engine.bV;
        this.engine.bV = this.engine.bV | this.engine.k;
        this.engine.cg = this.engine.bb & this.engine.I;
        this.engine.cg = this.engine.ce ^ this.engine.cg;
        this.engine.cg = this.engine.cg & ~this.engine.c;
        this.engine.cg = this.engine.bw ^ this.engine.cg;
        this.engine.cg = this.engine.cg & ~this.engine.k;
        this.engine.cg = this.engine.n ^ this.engine.cg;
        this.engine.n = this.engine.c | this.engine.bb;
        this.engine.n = this.engine.k & this.engine.n;
        this.engine.bw = this.engine.bb & ~this.engine.aI;
        this.engine.bw = this.engine.I ^ this.engine.bw;
        this.engine.bX = this.engine.c | this.engine.bw;
        this.engine.aC = this.engine.bb & ~this.engine.I;
        this.engine.aC = this.engine.c | this.engine.aC;
        this.engine.aC = this.engine.bw ^ this.engine.aC;
        this.engine.aO = this.engine.bb & ~this.engine.aO;
        this.engine.aO = this.engine.ce ^ this.engine.aO;
        this.engine.bw = this.engine.bb & this.engine.ce;
        this.engine.bw = this.engine.A ^ this.engine.bw;
        this.engine.bw = this.engine.c | this.engine.bw;
        this.engine.bw = this.engine.au ^ this.engine.bw;
        this.engine.aX = this.engine.bw ^ this.engine.aX;
        this.engine.bw = this.engine.bb & ~this.engine.A;
        this.engine.bw = this.engine.aI ^ this.engine.bw;
        this.engine.bU = this.engine.bw ^ this.engine.bU;
        this.engine.n = this.engine.bU ^ this.engine.n;
        this.engine.bU = this.engine.k | this.engine.bU;
        this.engine.bU = this.engine.aC ^ this.engine.bU;
        this.engine.H = this.engine.bw ^ this.engine.H;
        this.engine.H = this.engine.H | this.engine.k;
        this.engine.H = this.engine.aO ^ this.engine.H;
        this.engine.aO = this.engine.bb & ~this.engine.ce;
        this.engine.aO = this.engine.I ^ this.engine.aO;
        this.engine.aO = this.engine.aO & ~this.engine.c;
        this.engine.bV = this.engine.aO ^ this.engine.bV;
        this.engine.bk = this.engine.bb & this.engine.bk;
        this.engine.bk = this.engine.ce ^ this.engine.bk;
        this.engine.bX = this.engine.bk ^ this.engine.bX;
        this.engine.ci = this.engine.bX ^ this.engine.ci;
        // ag = (aK & ~ag) ^ bz, reading bz as last set in the m block and aK as set just before
        // X's update. J absorbs it.
        this.engine.ag = this.engine.aK & ~this.engine.ag;
        this.engine.ag = this.engine.bz ^ this.engine.ag;
        this.engine.J = this.engine.ag ^ this.engine.J;
        // cf is ORed with J, XORed with bD, masked by R and later XORed with cb. R is the value
        // from its XOR update near the top.
        this.engine.cf = this.engine.J | this.engine.cf;
        this.engine.cf = this.engine.bD ^ this.engine.cf;
        this.engine.cf = this.engine.cf & this.engine.R;
        this.engine.an = this.engine.an & ~this.engine.J;
        this.engine.an = this.engine.be ^ this.engine.an;
        this.engine.ax = this.engine.J | this.engine.ax;
        this.engine.ax = this.engine.aT ^ this.engine.ax;
        // aT = t & ~J, and be = t & ~aT reduces to t & J. With t=1100 and J=1010, aT=0100 and
        // be=1000.
        this.engine.aT = this.engine.t & ~this.engine.J;
        this.engine.be = this.engine.t & ~this.engine.aT;
        this.engine.bD = this.engine.d | this.engine.be;
        this.engine.ag = this.engine.B | this.engine.be;
        this.engine.be = this.engine.B | this.engine.be;
        this.engine.be = this.engine.af & this.engine.be;
        this.engine.bz = this.engine.aT & ~this.engine.B;
        this.engine.bz = this.engine.aT ^ this.engine.bz;
        this.engine.bz = this.engine.af & this.engine.bz;
        this.engine.cb = this.engine.cb & ~this.engine.J;
        this.engine.cb = this.engine.bW ^ this.engine.cb;
        this.engine.cf = this.engine.cb ^ this.engine.cf;
        // g absorbs cf. Earlier steps used g as a mask with its incoming value, and only the steps
        // after this one see the new g. cf becomes (g | bs) ^ bs, which is g & ~bs, and cb and cf
        // both take that value masked by ai.
        this.engine.g = this.engine.cf ^ this.engine.g;
        this.engine.cf = this.engine.g | this.engine.bs;
        this.engine.cf = this.engine.bs ^ this.engine.cf;
        this.engine.cb = this.engine.cf & this.engine.ai;
        this.engine.cf = this.engine.cf & this.engine.ai;
        this.engine.bW = this.engine.ai & ~this.engine.g;
        this.engine.bW = this.engine.aa & ~this.engine.bW;
        this.engine.aK = this.engine.g | this.engine.bs;
        this.engine.bX = this.engine.aK & ~this.engine.ai;
        this.engine.aK = this.engine.ai | this.engine.aK;
        // bk = af & (J ^ B). ce is built from J, B, t, af and d, XORed with bz and then cleared
        // where l is set, using the l absorbed in the E block.
        this.engine.bk = this.engine.J ^ this.engine.B;
        this.engine.bk = this.engine.af & this.engine.bk;
        this.engine.ce = this.engine.J & ~this.engine.B;
        this.engine.ce = this.engine.t ^ this.engine.ce;
        this.engine.ce = this.engine.af & ~this.engine.ce;
        this.engine.ce = this.engine.t ^ this.engine.ce;
        this.engine.ce = this.engine.d | this.engine.ce;
        this.engine.ce = this.engine.bz ^ this.engine.ce;
        this.engine.ce = this.engine.ce & ~this.engine.l;
        this.engine.bA = this.engine.J | this.engine.bA;
        this.engine.bA = this.engine.ah ^ this.engine.bA;
        this.engine.bA = this.engine.R & ~this.engine.bA;
        this.engine.bA = this.engine.an ^ this.engine.bA;
        this.engine.bF = this.engine.bA ^ this.engine.bF;
        // bV, aX, bi and H are each combined with the new bF, and N, T and bE absorb them. This is
        // T's second XOR update, and bE is written only here, so every earlier bE read used the
        // incoming bE.
        this.engine.bV = this.engine.bV & ~this.engine.bF;
        this.engine.bV = this.engine.n ^ this.engine.bV;
        this.engine.N = this.engine.bV ^ this.engine.N;
        this.engine.aX = this.engine.aX & ~this.engine.bF;
        this.engine.aX = this.engine.ci ^ this.engine.aX;
        this.engine.T = this.engine.aX ^ this.engine.T;
        this.engine.aX = this.engine.c & ~this.engine.bF;
        this.engine.bi = this.engine.bF | this.engine.bi;
        this.engine.bi = this.engine.cg ^ this.engine.bi;
        this.engine.bE = this.engine.bi ^ this.engine.bE;
        this.engine.H = this.engine.bF | this.engine.H;
        this.engine.H = this.engine.bU ^ this.engine.H;
        // H ends as the bF-combined term XORed with bU and then with R.
        this.engine.H = this.engine.H ^ this.engine.R;
        this.engine.bv = this.engine.bv & ~this.engine.bF;
        this.engine.ay = this.engine.J | this.engine.ay;
        this.engine.ay = this.engine.bd ^ this.engine.ay;
        this.engine.ay = this.engine.ay & this.engine.R;
        // bd is reused as J ^ t, and cd absorbs it. bU takes cd ^ af before cd is replaced by af |
        // cd, so bU sees the XOR-updated cd.
        this.engine.bd = this.engine.J ^ this.engine.t;
        this.engine.cd = this.engine.bd ^ this.engine.cd;
        this.engine.bU = this.engine.cd ^ this.engine.af;
        this.engine.cd = this.engine.af | this.engine.cd;
        // bi = J & ~t is the base for cg, aP, ci, bV and ag. aP absorbs bi, and ci and bV both
        // start as bi & ~B.
        this.engine.bi = this.engine.J & ~this.engine.t;
        this.engine.cg = this.engine.bi ^ this.engine.B;
        this.engine.cg = this.engine.cg ^ this.engine.af;
        this.engine.aP = this.engine.bi ^ this.engine.aP;
        this.engine.be = this.engine.aP ^ this.engine.be;
        this.engine.be = this.engine.be & ~this.engine.d;
        this.engine.ci = this.engine.bi & ~this.engine.B;
        this.engine.bV = this.engine.bi & ~this.engine.B;
        this.engine.bV = this.engine.aT ^ this.engine.bV;
        // ag here is B | (t & J) from the J block, and it is XORed with bi. n = af & ~ag is XORed
        // with bV and be absorbs it, and after that ag is masked by af.
        this.engine.ag = this.engine.bi ^ this.engine.ag;
        this.engine.n = this.engine.af & ~this.engine.ag;
        this.engine.n = this.engine.bV ^ this.engine.n;
        this.engine.be = this.engine.n ^ this.engine.be;
        this.engine.ag = this.engine.af & this.engine.ag;
        // n = J & ~B is computed twice because n changes in between. The first copy is XORed with
        // aT and folded into bk, and the second is masked by af.
        this.engine.n = this.engine.J & ~this.engine.B;
        this.engine.n = this.engine.aT ^ this.engine.n;
        this.engine.bk = this.engine.n ^ this.engine.bk;
        this.engine.bk = this.engine.bk & ~this.engine.d;
        this.engine.n = this.engine.J & ~this.engine.B;
        this.engine.n = this.engine.af & ~this.engine.n;
        // bV is rebuilt as aT ^ (B | J), and bA ends as bV | af.
        this.engine.bV = this.engine.B | this.engine.J;
        this.engine.bV = this.engine.aT ^ this.engine.bV;
        this.engine.bA = this.engine.bV | this.engine.af;
    }
}
