/*
 * Parses an XPath-like query string by recursive descent into a tree of token nodes, which later
 * visitors walk. Each grammar method (x...) reads input through the shared lexer and builds the
 * tree through MMXPParseTree: add appends a sibling after the cursor node, push adds a child and
 * moves down into it, and pop climbs to the parent and shrinks it. A grammar method returns false
 * when its construct does not start at the input position, and throws once a construct has started
 * but is malformed. Token-less placeholder nodes group operands and are pruned by shrink.
 * getLocationPath and getExpressionPath then run a ParseTreePostProcessor over the finished tree.
 */
package com.sap.ide.metamodel.general.query.parser;

import com.sap.ide.metamodel.general.query.evaluator.IParseTreeVisitor;
import com.sap.ide.metamodel.general.query.evaluator.IXPParseTreeVisitor;

import java.util.ArrayList;

/**
 * The lexer is this parser's only state; every grammar method reads from and advances the same
 * lexer position.
 */
public class MMXPathParser {
  /**
   * Navigation used by visitors: getNext gives the following sibling, getDown gives the first
   * child, so a subtree is the down node plus that node's next chain.
   */
  public static interface IParseTreeElement {
    public boolean accept(IParseTreeVisitor v);

    public IParseTreeElement getNext();

    public IParseTreeElement getDown();
  }

  /**
   * Tree node holding one token in data, or null for a placeholder; every node in a sibling chain
   * is kept pointing to the same parent.
   */
  public static class XPParseTreeElement implements IParseTreeElement {

    @Override
    public String toString() {
      // Dumps the subtree recursively, indenting children one step deeper through the static
      // mIndent counter that all nodes share.
      String s = indent() + "data:"
          + (data == null ? "<null>\n" : data.toString());
      if (down != null) {
        mIndent++;
        s = s
            + indent()
            + " down:"
            + (down == null ? "<null>\n" : down.toString());
        mIndent--;
      }
      if (next != null) {
        s = s + indent() + " next:"
            + (next == null ? "<null>\n" : next.toString());
      }
      return s;
    }

    /**
     * Shared by all nodes, so MMXPParseTree.toString resets it to zero before each dump.
     */
    static int mIndent = 0;

    private static String indent() {
      String s = "";
      for (int i = 0; i < mIndent; i++) {
        s = s + " ";
      }
      return s;
    }

    XPParseTreeElement(MMXPTokens.XPToken data, XPParseTreeElement parent,
        XPParseTreeElement previous) {
      this.data = data;
      this.parent = parent;
      this.previous = previous;
    }

    public XPParseTreeElement(MMXPTokens.XPToken o) {
      this.data = o;
    }

    /**
     * Adds newChild at the end of this node's child chain and returns it so the caller can make it
     * current; for example, with children A and B, addChild(C) walks down.append to B and links C
     * after it.
     */
    XPParseTreeElement addChild(XPParseTreeElement newChild) {
      if (down == null) {
        newChild.setParent(this);
        this.down = newChild;
        return newChild;
      }
      return down.append(newChild);
    }

    /**
     * Also reparents every following sibling, recursing once per sibling, so moving the head of a
     * chain moves the whole chain.
     */
    void setParent(XPParseTreeElement newParent) {
      this.parent = newParent;
      if (next != null) {
        next.setParent(newParent);
      }
    }

    /**
     * The new head becomes a first child, so its previous link is cleared and its sibling chain is
     * reparented to this node.
     */
    void setDownAligning(XPParseTreeElement newDown) {
      if (newDown == null) {
        this.down = null;
      } else {
        this.down = newDown;
        newDown.previous = null;
        newDown.setParent(this);
      }
    }

    /**
     * Clears only this node's own links; former neighbours are not changed.
     */
    void detachAll() {
      this.previous = null;
      setNextAligning(null);
      setDownAligning(null);
      this.setParent(null);
    }

    /**
     * newNext and every sibling after it take this node's parent.
     */
    void setNextAligning(XPParseTreeElement newNext) {
      if (newNext == null) {
        next = null;
      } else {
        this.next = newNext;
        newNext.previous = this;
        newNext.setParent(this.parent);
      }
    }

    /**
     * Walks recursively to the last sibling, links newSibling there with this chain's parent, and
     * returns newSibling.
     */
    XPParseTreeElement append(XPParseTreeElement newSibling) {
      if (next == null) {
        newSibling.setParent(this.parent);
        newSibling.previous = this;
        this.next = newSibling;
        return newSibling;
      }
      return next.append(newSibling);
    }

    XPParseTreeElement previous = null;
    XPParseTreeElement parent = null;
    XPParseTreeElement next = null;
    XPParseTreeElement down = null;
    MMXPTokens.XPToken data = null;

    /**
     * Splices out token-less, childless nodes after this one, repeating until the next node has a
     * token or children; for example, A -> blank -> B becomes A -> B. A next node that is blank
     * and has no successor is simply dropped.
     */
    void removeBlankSuccessor() {
      XPParseTreeElement nextNode = this.next;
      if (nextNode == null) {
        return;
      }
      if (nextNode.isEmpty()) {
        this.next = null;
        return;
      }
      if (nextNode.data != null) {
        return;
      }
      if (nextNode.down != null) {
        return;
      }
      this.next = nextNode.next;
      if (this.next != null) {
        this.next.previous = this;
      }
      removeBlankSuccessor();
    }

    /**
     * Collapses placeholder wrappers: a token-less first child with no siblings is replaced by its
     * own children, repeatedly. For example, P -> blank -> Y becomes P with Y as its first child,
     * and Y's chain is reparented to P.
     */
    void removeBlankChild() {
      XPParseTreeElement downNode = this.down;
      if (downNode == null) {
        return;
      }
      if (downNode.isEmpty()) {
        this.down = null;
        return;
      }
      if (downNode.data != null) {
        return;
      }
      if (downNode.next != null) {
        return;
      }
      this.down = downNode.down;
      if (this.down != null) {
        this.down.setParent(this);
      }
      removeBlankChild();
    }

    /**
     * Drops a token-less, childless first child and promotes its following siblings to be this
     * node's children, repeating while the new first child is also blank.
     */
    void removeDownIfOnlyNext() {
      XPParseTreeElement downNode = this.down;
      if (downNode == null) {
        return;
      }
      if (downNode.isEmpty()) {
        this.down = null;
        return;
      }
      if (downNode.data != null) {
        return;
      }
      if (downNode.down != null) {
        return;
      }
      this.down = downNode.next;
      if (this.down != null) {
        this.down.setParent(this);
      }
      removeDownIfOnlyNext();
    }

    boolean isEmpty() {
      return (this.data == null) && (this.next == null) && (this.down == null);
    }

    /**
     * Wrappers below are collapsed first. A node with a token stops there and only shrinks its
     * following siblings; a token-less node also drops a blank first child and blank successors.
     */
    void shrink() {
      removeBlankChild();
      if (data != null) {
        if (next != null) {
          next.shrink();
        }
        return;
      }
      removeDownIfOnlyNext();
      removeBlankSuccessor();
    }

    public MMXPTokens.XPToken getToken() {
      return data;
    }

    public IParseTreeElement getNext() {
      return next;
    }

    public IParseTreeElement getDown() {
      return down;
    }

    /**
     * When the visitor is an IXPParseTreeVisitor, a node with a token hands itself to the token's
     * accept and returns true, so this method visits none of that node's siblings or children.
     * Otherwise it visits the node, then its next chain, and descends only if that chain reports
     * no handled token.
     */
    public boolean accept(IParseTreeVisitor v) {
      if (data != null && v instanceof IXPParseTreeVisitor) {
        data.accept((IXPParseTreeVisitor) v, this);
        return true;
      }
      v.visit(this);
      if (next != null) {
        boolean res = next.accept(v);
        if (res) {
          return true;
        }
      }
      if (down != null) {
        return down.accept(v);
      }
      return false;
    }
  }

  /**
   * Parse failure carrying the input position where the lexer's error-mark string first differs
   * from the original text.
   */
  public static class ParseErrorException extends RuntimeException {
    /**
     * Static and overwritten by every lexer-based construction; the same text is appended to the
     * message.
     */
    private static String mDebugString = "";
    private int mPosition = 0;

    public ParseErrorException(MMXPathLexer lex, String s) {
      super(s + "\n" + (mDebugString = lex.getLexerDebugString()));
      mPosition = getDiffPosition(lex.getLexerErrorMarkString(),
          lex.getLexerOrigString());
    }

    /**
     * Returns the first index at which the two strings differ, for example 2 for "abc" against
     * "abX". It returns 0 when either string is null or when they agree over their common length,
     * so 0 is ambiguous.
     */
    private int getDiffPosition(String debugString, String s) {
      if (s == null || debugString == null) {
        return 0;
      }
      for (int i = 0; (i < debugString.length()) && (i < s.length()); i++) {
        if (debugString.charAt(i) != s.charAt(i)) {
          return i;
        }
      }
      return 0;
    }

    /**
     * Built without a lexer, so getPosition reports 0.
     */
    public ParseErrorException(String s) {
      super(s);
      mPosition = 0;
    }

    public int getPosition() {
      return mPosition;
    }
  }

  /**
   * Tree under construction: root is the first token added, and current is the cursor where the
   * next add or push takes place.
   */
  public static class MMXPParseTree {
    XPParseTreeElement root, current;

    public void accept(IParseTreeVisitor v) {
      if (root != null) {
        root.accept(v);
      }
    }

    /**
     * Moves the cursor back to root before pruning, since shrinking can unlink the node current
     * pointed to.
     */
    public void shrink() {
      current = root;
      if (root != null) {
        root.shrink();
      }
    }

    @Override
    public String toString() {
      XPParseTreeElement.mIndent = 0;
      String s = "MMXPathTree\n///////////Current\n";
      s = s + (current == null ? "<null>" : current.toString());
      XPParseTreeElement.mIndent = 0;
      s = s + "///////////Root\n";
      s = s + (root == null ? "<null>" : root.toString());
      return s;
    }

    /**
     * The first token becomes the root. Each later token is appended at the end of current's
     * sibling chain and becomes the new cursor.
     */
    public void add(MMXPTokens.XPToken o) {
      if (root == null) {
        createRoot(o);
      } else {
        XPParseTreeElement e = current.append(new XPParseTreeElement(o));
        current = e;
      }
    }

    /**
     * Adds the token as the last child of current and moves down into it; a null token makes a
     * placeholder.
     */
    public void push(MMXPTokens.XPToken o) {
      if (root == null) {
        createRoot(o);
      } else {
        XPParseTreeElement e = current.addChild(new XPParseTreeElement(o));
        current = e;
      }
    }

    private void createRoot(MMXPTokens.XPToken o) {
      if (root != null) {
        throw new IllegalStateException("expect root null");
      }
      root = new XPParseTreeElement(o);
      current = root;
    }

    /**
     * Climbs to the parent and shrinks it, pruning placeholders left blank by the just-finished
     * construct. A node appended beside the root has no parent and is not the root, so popping
     * from it throws.
     */
    public void pop() {
      if (current == null) {
        throw new IllegalStateException("Pop beyont root!");
      } else if (current.parent != null) {
        current = current.parent;
        current.shrink();
      } else if (current == root) {
        // already at the root: nothing to do
      } else {
        throw new IllegalStateException("Disconnected sidetree!?");
      }
    }

    /**
     * Pushes a token-less placeholder that groups one grammar level's nodes until pop shrinks it
     * away or keeps it.
     */
    public void push() {
      push(null);
    }

    public XPParseTreeElement getRoot() {
      return root;
    }
  }

  private MMXPathLexer lexer;

  public class ParseList extends ArrayList {
  }

  /**
   * The lexer is built over the whole source string, and the grammar methods below read it from
   * the start.
   */
  public MMXPathParser(String src) {
    lexer = new MMXPathLexer(src);
  }

  // [3]
  // RelativeLocationPath ::= Step
  // | RelativeLocationPath '/' Step
  // | AbbreviatedRelativeLocationPath
  boolean xRelativeLocationPath(MMXPParseTree pl) {
    // Parses steps separated by "/" or "//"; "//" is recorded as an XPDescend sibling, while "/"
    // adds no node. After a step, a "{...}" block adds an XPRecurse sibling and parses a full
    // location path inside a placeholder child. Because a missing step throws, this method never
    // returns false.
    if (xStep(pl)) {
      if (lexer.match("{")) {
        pl.add(new MMXPTokens.XPRecurse("{"));
        pl.push();
        boolean res = xLocationPath(pl);
        if (!res) {
          throw new ParseErrorException(lexer,
              "Strange content in {, must be xNestedLocationPath");
        }
        if (!lexer.match("}")) {
          throw new ParseErrorException(lexer, "Unmatched }");
        }
        pl.pop();
      }
      if (lexer.match("//")) {
        pl.add(new MMXPTokens.XPDescend("//"));
        return xRelativeLocationPath(pl);
      }
      if (lexer.match("/")) {
        return xRelativeLocationPath(pl);
      }
      return true;
    }
    throw new ParseErrorException(lexer, "could not find root ");
  }

  public static MMXPParseTree ParseLocation(String xpath) {
    MMXPathParser mp = new MMXPathParser(xpath);
    return mp.getLocationPath();
  }

  /**
   * Returns null only when the location path reports failure; otherwise the post-processor visitor
   * runs over the tree before it is returned.
   */
  public MMXPParseTree getLocationPath() {
    MMXPParseTree res = new MMXPParseTree();
    if (!xLocationPath(res)) {
      return null;
    }
    IParseTreeVisitor ip = new ParseTreePostProcessor();
    res.accept(ip);
    return res;
  }

  public MMXPParseTree getExpressionPath() {
    MMXPParseTree res = new MMXPParseTree();
    if (!xExpr(res)) {
      return null;
    }
    IParseTreeVisitor ip = new ParseTreePostProcessor();
    res.accept(ip);
    return res;
  }

  // Operator precedence, from lowest to highest:
  //
  // or
  // and
  // equality
  // < <= > >=
  // + -
  // multiplicative
  // unary -
  // |
  // path expressions

  boolean xExpr(MMXPParseTree pl) {
    return xOrExpr(pl);
  }

  /**
   * Tries variable reference, constant, parenthesised expression, literal, number and function
   * call in that order, taking the first that matches. A parenthesised expression is nested under
   * an XPParenthesis child, and the pop returns the cursor to its level.
   */
  boolean xPrimaryExpr(MMXPParseTree pl) {
    new ArrayList<>();
    if (lexer.matchVariableReference()) {
      pl.add(new MMXPTokens.XPVariableReference(lexer.getLastToken()));
      return true;
    }
    if (lexer.matchConstant()) {
      pl.add(new MMXPTokens.XPConstant(lexer.getLastToken(0)));
      return true;
    }
    // '(' Expr ')'
    if (lexer.match("(")) {
      pl.push(new MMXPTokens.XPParenthesis());
      boolean res = xExpr(pl);
      myassertExpression(res, lexer, "Expected Expr");
      res = lexer.match(")");
      myassertExpression(res, lexer, "Expected )");
      pl.pop();
      return true;
    }
    if (lexer.matchLiteral()) {
      pl.add(new MMXPTokens.XPLiteral(lexer.getLastToken(0)));
      return true;
    }
    if (lexer.matchNumber()) {
      pl.add(new MMXPTokens.XPNumber(lexer.getLastToken(0)));
      return true;
    }
    if (this.xFunctionCall(pl)) {
      return true;
    }
    return false;
  }

  /**
   * xFunctionName has already pushed the XPFunction node, so each return path pops it. Each
   * argument is grouped under its own placeholder child, and "()" closes immediately as a
   * zero-argument call.
   */
  private boolean xFunctionCall(MMXPParseTree pl) {
    if (xFunctionName(pl)) {
      boolean res = lexer.match("(");
      myassertExpression(res, lexer, "Expected xOrExpr");
      if (lexer.match(")")) {
        pl.pop();
        return true;
      } // zero argument function
      if (xArgument(pl)) {
        while (lexer.match(",")) {
          res = xArgument(pl);
          myassertExpression(res, lexer, "Expected xArgument");
        }
      }
      res = lexer.match(")");
      pl.pop();// function
      return true;
    }
    return false;
  }

  /**
   * Wraps each argument in its own placeholder so that arguments stay separate children of the
   * function node.
   */
  private boolean xArgument(MMXPParseTree pl) {
    pl.push();
    boolean res = xExpr(pl);
    pl.pop();// Argument
    return res;
  }

  /**
   * Accepts only the listed names, each followed by "(", which xFunctionCall then consumes. The
   * function node is pushed, so the arguments become its children.
   */
  private boolean xFunctionName(MMXPParseTree pl) {
    if (lexer.matchDirectFollow("count", "(")
        || lexer.matchDirectFollow("isMDO", "(")
        || lexer.matchDirectFollow("not", "(") || lexer.matchDirectFollow("!", "(")
        || lexer.matchDirectFollow("isReadOnly", "(")
        || lexer.matchDirectFollow("isExternal", "(")
        || lexer.matchDirectFollow("position", "(")
        || lexer.matchDirectFollow("pos", "(")
        || lexer.matchDirectFollow("string", "(")
        || lexer.matchDirectFollow("concatenate", "(")) {
      pl.push(new MMXPTokens.XPFunction(lexer.getLastToken()));
      return true;
    }
    return false;
  }

  /**
   * Every precedence level shares this shape. It pushes a placeholder and parses the
   * higher-precedence operand, and on failure pops and returns false. On an operator it appends
   * the operator as a sibling after the placeholder; the recursive call then pushes from the
   * operator node, so the right operand becomes the operator's child. Each push is paired with a
   * pop on every path, so the cursor ends where it started. For "a or b", the operator "or"
   * follows a's placeholder, and b sits beneath it.
   */
  boolean xOrExpr(MMXPParseTree pl) {
    pl.push();
    boolean res = xAndExpr(pl);
    if (!res) {
      pl.pop();
      return false;
    }
    // "||" is accepted as a synonym and recorded as "or".
    while (lexer.match("or") || lexer.match("||")) {
      pl.add(new MMXPTokens.XPBinaryOperator("or"));
      res = xOrExpr(pl);
      myassertExpression(res, lexer, "Expected xOrExpr");
    }
    pl.pop();
    return true;
  }

  boolean xAndExpr(MMXPParseTree pl) {
    pl.push();
    boolean res = xEqualityExpr(pl);
    if (!res) {
      pl.pop();
      return false;
    }
    // "&&" is recorded as "and", so later stages see one spelling.
    while (lexer.match("and") || lexer.match("&&")) {
      pl.add(new MMXPTokens.XPBinaryOperator("and"));
      res = xAndExpr(pl);
      myassertExpression(res, lexer, "Expected xAndExpr");
    }
    pl.pop();
    return true;
  }

  boolean xEqualityExpr(MMXPParseTree pl) {
    pl.push();
    boolean res = xRelationExpr(pl);
    if (!res) {
      pl.pop();
      return false;
    }
    // The two-character operators are tried before "=", so input "==" is not read as "=" followed
    // by "=".
    while (lexer.match("==")
        || lexer.match("=~")
        || lexer.match("!=")
        || lexer.match("!~") || lexer.match("=")) {
      pl.add(new MMXPTokens.XPBinaryOperator(lexer.getLastToken()));
      res = xEqualityExpr(pl);
      myassertExpression(res, lexer, "Expected xEqualityExpr");
    }
    pl.pop();
    return true;
  }

  boolean xRelationExpr(MMXPParseTree pl) {
    pl.push();
    boolean res = xAdditiveExpr(pl);
    if (!res) {
      pl.pop();
      return false;
    }
    // "<=" and ">=" are tried before "<" and ">".
    while (lexer.match("<=") || lexer.match(">=") || lexer.matchToken("<")
        || lexer.matchToken(">")) {
      pl.add(new MMXPTokens.XPBinaryOperator(lexer.getLastToken()));
      res = xRelationExpr(pl);
      myassertExpression(res, lexer, "Expected xAndExpr");
    }
    pl.pop();
    return true;
  }

  boolean xAdditiveExpr(MMXPParseTree pl) {
    pl.push();
    boolean res = xMultiplicativeExpr(pl);
    if (!res) {
      pl.pop();
      return false;
    }
    while (lexer.match("+") || lexer.match("-")) {
      pl.add(new MMXPTokens.XPBinaryOperator(lexer.getLastToken()));
      res = xAdditiveExpr(pl);
      myassertExpression(res, lexer, "Expected xAndExpr");
    }
    pl.pop();
    return true;
  }

  boolean xMultiplicativeExpr(MMXPParseTree pl) {
    pl.push();
    boolean res = xUnaryExpr(pl);
    if (!res) {
      pl.pop();
      return false;
    }
    // Operators are recorded with whatever text the lexer matched, like the additive and
    // relational levels.
    while (lexer.matchMultiplyOperator()) {
      pl.add(new MMXPTokens.XPBinaryOperator(lexer.getLastToken()));
      res = xMultiplicativeExpr(pl);
      myassertExpression(res, lexer, "Expected xAndExpr");
    }
    pl.pop();
    return true;
  }

  boolean xUnaryExpr(MMXPParseTree pl) {
    pl.push();
    boolean res = xUnionExpr(pl);
    if (!res) {
      pl.pop();
      return false;
    }
    // Same shape as the levels above, but the "-" is checked only after an operand and is recorded
    // as XPUnaryOperator.
    while (lexer.match("-")) {
      pl.add(new MMXPTokens.XPUnaryOperator("-"));
      res = xUnaryExpr(pl);
      myassertExpression(res, lexer, "Expected xAndExpr");
    }
    pl.pop();
    return true;
  }

  boolean xUnionExpr(MMXPParseTree pl) {
    pl.push();
    boolean res = xPathExpr(pl);
    if (!res) {
      pl.pop();
      return false;
    }
    // union = node set union
    if (lexer.matchNonFollow("|", "|")) {
      pl.add(new MMXPTokens.XPBinaryOperator(lexer.getLastToken()));
      res = xUnionExpr(pl);
      myassertExpression(res, lexer, "Expected xAndExpr");
    }
    pl.pop();
    return true;
  }

  boolean xAxisName(MMXPParseTree pl) {
    // Keyword axes are tried first, then the association-name forms, and each is recorded with its
    // own token type.
    if (lexer.matchToken("parent") || lexer.matchToken("ancestor-or-self")
        || lexer.matchToken("ancestor") || lexer.matchToken("attribute")
        || lexer.matchToken("child") || lexer.matchToken("descendant")
        || lexer.matchToken("root") || lexer.matchToken("descendant-or-self")
        || lexer.matchToken("following")
        || lexer.matchToken("following-sibling")
        || lexer.matchToken("namespace") || lexer.matchToken("parent")
        || lexer.matchToken("preceding-sibling")
        || lexer.matchToken("preceding") || lexer.matchToken("self")) {
      pl.add(new MMXPTokens.XPAxisName(lexer.getLastToken()));
      return true;
    }
    if (lexer.matchAssocName()) {
      pl.add(new MMXPTokens.XPAssocName(lexer.getLastToken()));
      return true;
    }
    if (lexer.matchAssocNameReverse()) {
      pl.add(new MMXPTokens.XPAssocNameReverse(lexer.getLastToken()));
      return true;
    }
    if (lexer.matchAssocNameGeneric()) {
      pl.add(new MMXPTokens.XPAssocNameGeneric(lexer.getLastToken()));
      return true;
    }
    if (lexer.matchAssocNameGenericReverse()) {
      pl.add(new MMXPTokens.XPAssocNameReverse(lexer.getLastToken()));
      return true;
    }
    return false;
  }

  // PathExpr ::= FilterExpr ( ('/' | '//') NestedLocationPath )?
  // | LocationPath
  boolean xPathExpr(MMXPParseTree pl) {
    // A filter expression, such as a primary with predicates, takes priority. It may be followed
    // by "/" or "//", recorded as XPFilterFollow, and then a nested path. Otherwise the whole
    // construct is parsed as a location path; one placeholder groups either form.
    pl.push();
    if (xFilterExpr(pl)) {
      // FilterExpr ( ('/' | '//') RelativeLocationPath )?
      if (lexer.match("//") || lexer.match("/")) {
        pl.add(new MMXPTokens.XPFilterFollow(lexer.getLastToken()));
        boolean res = xNestedLocationPath(pl);
        myassertExpression(res, lexer, "Expected xAndExpr");
      }
      pl.pop();
      return true;
    }
    if (this.xLocationPath(pl)) {
      pl.pop();
      return true;
    }
    pl.pop();
    return false;
  }

  /**
   * The primary and all of its "[...]" predicates are grouped under one placeholder.
   */
  boolean xFilterExpr(MMXPParseTree pl) {
    pl.push();
    boolean res = xPrimaryExpr(pl);
    if (!res) {
      pl.pop();
      return false;
    }
    while (this.xPredicate(pl)) {
      // do nothing
    }
    pl.pop();
    return true;
  }

  private void myassertExpression(boolean res, MMXPathLexer lexer2,
      String comment) {
    // Turns a failed check into a ParseErrorException that carries the lexer's error position.
    if (!res) {
      throw new ParseErrorException(lexer2, comment);
    }
  }

  /**
   * Throws IllegalStateException rather than ParseErrorException, so no input position is
   * reported.
   */
  private void failAssert(String comment) {
    throw new IllegalStateException(comment);
  }

  private boolean checkAssert(boolean t) {
    return !t;
  }

  /**
   * Parses a full expression, as opposed to ParseLocation, which parses only a location path.
   */
  public static MMXPParseTree parseEvaluate(String mmxpath) {
    MMXPathParser mp = new MMXPathParser(mmxpath);
    return mp.getExpressionPath();
  }

  // [1]
  // LocationPath ::= RelativeLocationPath | AbsoluteLocationPath
  // [2]
  // AbsoluteLocationPath ::= '/' NestedLocationPath
  // | '//' NestedLocationPath
  public boolean xLocationPath(MMXPParseTree pl) {
    // "//" is tested before "/" so that a double slash is not read as a single one. "//" records
    // XPRoot and "/" records XPMdoRoot; without either, the path is relative.
    if (lexer.match("//")) {
      pl.add(new MMXPTokens.XPRoot("//"));
      boolean res = xNestedLocationPath(pl);
      if (!res) {
        throw new IllegalStateException(
            "Strange parsing: // w.o. Relative Location path");
      }
      return res;
    } else if (lexer.match("/")) {
      pl.add(new MMXPTokens.XPMdoRoot("/"));
      boolean res = xNestedLocationPath(pl);
      if (!res) {
        throw new IllegalStateException(
            "Strange parsing: / w.o. Relative Location path");
      }
      return res;
    } else {
      return xNestedLocationPath(pl);
    }
  }

  // NestedLocationPath ::= '{' NestedLocationPath '}'
  // | RelativeLocationPath
  // (not standard XPath)
  public boolean xNestedLocationPath(MMXPParseTree pl) {
    // Each "{" pushes an XPRecurse node and parses the contents as its children, so "{{a}}" nests
    // twice. The matching "}" is required, and the pop returns the cursor to this level.
    if (lexer.match("{")) {
      pl.push(new MMXPTokens.XPRecurse("{"));
      boolean res = xNestedLocationPath(pl);
      if (!res) {
        throw new IllegalStateException(
            "Strange parsing: // w.o. Relative Location path");
      }
      if (!lexer.match("}")) {
        throw new ParseErrorException(lexer, "Missing }");
      }
      pl.pop();// Recurse
      return true;
    }
    return xRelativeLocationPath(pl);
  }

  // [4]
  // Step ::= AxisSpecifier NodeTest Predicate*
  // | AbbreviatedStep
  // [5]
  // AxisSpecifier ::= AxisName '::'
  // | AbbreviatedAxisSpecifier
  boolean xStep(MMXPParseTree pl) {
    // Handles "..", ".", "@name", "axis::test", a generic axis and a plain node test. "." counts
    // as a step but adds no node. "@" returns before predicates and skips trailing whitespace. In
    // the axis branches a missing "::" raises IllegalStateException, and only the plain node-test
    // branch can return false.
    if (lexer.match("..")) {
      pl.add(new MMXPTokens.XPStep(".."));
    } else if (lexer.match(".")) {
      // self step: nothing added
    } else if (lexer.matchNoSkip("@")) {
      pl.add(new MMXPTokens.XPAxisName("@"));
      boolean res = xNodeTest(pl);
      myassertExpression(res, lexer, "no Node Test");
      lexer.skipWS();
      return true;
    } else if (lexer.isAXISNAME()) {
      new ArrayList<>();
      boolean res = xAxisName(pl);
      myassertExpression(res, lexer, "No Axis");
      res &= lexer.match("::");
      if (checkAssert(res)) {
        failAssert("no Node Test");
      }
      res &= xNodeTest(pl);
      myassertExpression(res, lexer, "no Node Test");
    } else if (this.lexer.isGENERICAXISNAME()) {
      new ArrayList<>();
      boolean res = xAxisName(pl);
      myassertExpression(res, lexer, "No Axis");
      res &= lexer.match("::");
      if (checkAssert(res)) {
        failAssert("no Node Test");
      }
      res &= xNodeTest(pl);
      myassertExpression(res, lexer, "no Node Test");
    } else {
      boolean res = xNodeTest(pl);
      if (!res) {
        return false;
      }
    }
    // any number of predicates
    while (xPredicate(pl))
      ;
    return true;
  }

  // [7]
  // NodeTest ::= NameTest
  private boolean xNodeTest(MMXPParseTree pl) {
    // Builds XPNodeTest(prefix, name): "*:n" gives ("*", n), "*" gives ("", "*"), "p:n" or "p:*"
    // gives (p, n), and a bare n gives ("", n). "*:" is checked before "*" so the wildcard prefix
    // form is not cut short.
    if (lexer.matchNoSkip("*:")) {
      boolean res = lexer.matchQName();
      myassertExpression(res, lexer, "Expected QName");
      pl.add(new MMXPTokens.XPNodeTest("*", lexer.getLastToken()));
      return true;
    } else if (lexer.match("*")) {
      pl.add(new MMXPTokens.XPNodeTest("", "*"));
      return true;
    } else if (lexer.matchQNameNoSkip()) {
      String first = lexer.getLastToken();
      // prefixed name: prefix:name or prefix:*
      if (lexer.matchNoSkip(":")) {
        if (lexer.match("*")) {
          pl.add(new MMXPTokens.XPNodeTest(first, lexer.getLastToken()));
          return true;
        } else if (lexer.matchQName()) {
          pl.add(new MMXPTokens.XPNodeTest(first, lexer.getLastToken()));
          return true;
        } else {
          throw new ParseErrorException(lexer, "Expected QName or *");
        }
      } else {
        pl.add(new MMXPTokens.XPNodeTest("", first));
        return true;
      }
    }
    return false;
  }

  public boolean xPredicate(MMXPParseTree pl) {
    // [8]
    // Predicate ::= '[' PredicateExpr ']'
    if (lexer.match("[")) {
      pl.push(new MMXPTokens.XPPredicateExpr());
      {
        boolean res = xPredicateExpr(pl);
        myassertExpression(res, lexer, "]");
        res = lexer.match("]");
        myassertExpression(res, lexer, "]");
      }
      pl.pop();
      return true;
    }
    return false;
  }

  // [9]
  // PredicateExpr ::= Expr
  public boolean xPredicateExpr(MMXPParseTree pl) {
    return this.xExpr(pl);
  }
}
