import java.awt.List;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

// La dependencia 'A->BC' se representa como un objeto de la clase DependenciaFuncional:
//		antecedentes = { A }
//		consecuentes = { B, C }

public class Esquema {
	public Esquema ( ) {
		dependencias = new ArrayList();
		atributos = new ArrayList();
				}
	public Esquema ( ArrayList dep, List l) {
		this.dependencias = dep;
		this.atributos = new ArrayList();
		for (int i = 0; i < l.getItems().length; i++) {
			this.atributos.add(l.getItem(i));
		}
	}
	// Imprime el conjunto de atributos del esquema
	public String imprimeAtributos ( ) {
		StringBuffer resultado = new StringBuffer();
		resultado.append("{ ");
		for (int i = 0; i < this.atributos.size(); i++) {
			resultado.append(this.atributos.get(i));
			if (i < (this.atributos.size() - 1))
				resultado.append(",");
		}
		resultado.append(" }");
		return resultado.toString();
	}

	// Calcula y devuelve el cierre del atributo 'atributo',
	// con respecto al conjunto de dependencias 'dependencias'
	public TreeSet cierreAtributos(String atributo) {
		boolean añadido = true;
		TreeSet cierre = new TreeSet();
		// The closure starts from the single attribute; it grows only by consequents of
		// dependencies whose whole antecedent is already inside, so the loop ends once a full pass
		// adds nothing.
		cierre.add(atributo);
		while (añadido) { // itera mientras se produzcan cambios
			añadido = false;
			for (int i = 0; i < dependencias.size(); i++) {
				// A dependency with an empty antecedent list always passes this check, so its
				// consequents are added on the first pass.
				if (pertenece(((DependenciaFuncional)dependencias.get(i)).obtenerAntecedentes(), cierre))
					añadido |= añadir(((DependenciaFuncional)dependencias.get(i)).obtenerConsecuentes(), cierre);
			}
		}
		return cierre;
	}
	public TreeSet cierreAtributos(TreeSet atributos) {
		ArrayList aux = new ArrayList();
		for (Iterator itr = atributos.iterator(); itr.hasNext();) {
			aux.add(itr.next());
		}
		return cierreAtributos(aux);
	}
	public TreeSet cierreAtributos(ArrayList atributos) {
		return cierreAtributos(this.dependencias, atributos);
	}
	public TreeSet cierreAtributos(ArrayList dep, ArrayList atributos) {
		boolean añadido = true;
		TreeSet cierre = new TreeSet();
		for (int i = 0; i < atributos.size(); i++)
			cierre.add(atributos.get(i));
		// Fixed-point loop: each pass can enable dependencies that failed earlier in the same
		// pass, so one pass is not enough. Example with A->B and B->C from {A}: the first pass
		// gives {A,B,C} and the second pass adds nothing and ends.
		while (añadido) { // itera mientras se produzcan cambios
			añadido = false;
			for (int i = 0; i < dep.size(); i++) {
				if (pertenece(((DependenciaFuncional)dep.get(i)).obtenerAntecedentes(), cierre))
					añadido |= añadir(((DependenciaFuncional)dep.get(i)).obtenerConsecuentes(), cierre);
			}
		}
		return cierre;
	}

	// Devuelve todas las superclaves del conjunto de atributos 'atributos'
	public ArrayList calculaSuperclaves(ArrayList atributos) {
		ArrayList superclaves = new ArrayList();
		
		// calcula todos los posibles subconjuntos del conjunto de atributos:
		ArrayList partes = calculaPartes(atributos);
		
		// para cada subconjunto, comprueba si es superclave del esquema.
		// guardar en la lista de superclaves solo las que sí lo son.
		for (int i = 0; i < partes.size(); i++) {
			if (esSuperclave((TreeSet)partes.get(i)))
				// guardarlo en la lista de superclaves
				superclaves.add(partes.get(i));
		}
		return superclaves;
	}
	
	// Calcula todos los subconjuntos no vacíos de 'l'
	public ArrayList calculaPartes(TreeSet l) {
		ArrayList aux = new ArrayList();
		for (Iterator itr = l.iterator(); itr.hasNext();) {
			aux.add(itr.next());
		}
		return calculaPartes(aux);
	}
	public ArrayList calculaPartes(ArrayList l) {
		ArrayList resultado = new ArrayList();
		ArrayList anteriores = new ArrayList();
		
		// calcula los subconjuntos con 1 elemento
		for (int i = 0; i < l.size(); i++) {
			TreeSet sub = new TreeSet();
			sub.add(l.get(i));
			anteriores.add(sub);
		}
		copiarSubconjuntos(anteriores, resultado);
		
		// Level k builds sets of size k+1 by adding every input attribute to every set of size k,
		// so the result lists sizes 1, 2, ..., n in that order. With n inputs the result has 2^n -
		// 1 sets, so cost grows exponentially.
		for (int num_elementos = 1; num_elementos < l.size(); num_elementos++) {
			// crea un nuevo ArrayList para guardar los subconjuntos del paso anterior
			// con un nuevo atributo añadido a cada conjunto.
			// En la primera iteración, los subconjuntos anteriores tendrán un elemento.
			// En la segunda tendrán 2, etc.
			ArrayList nuevos_anteriores = new ArrayList();
			
			// coge cada subconjunto anterior
			for (int i = 0; i < anteriores.size(); i++) {
				// coge cada atributo de entrada
				for (int j = 0; j < l.size(); j++) {
					// crea un subconjunto nuevo añadiendo el atributo
					TreeSet sub = new TreeSet((TreeSet)anteriores.get(i));
					// 'varia' is false when the attribute was already in the set; skipping that
					// case keeps sets of the wrong size out of this level.
					boolean varia = sub.add(l.get(j));
					
					// añade el nuevo subconjunto a la lista de subconjuntos
					// resultado, si es que no está todavía
					if (varia && !existeSubconjunto(sub, nuevos_anteriores))
						nuevos_anteriores.add(sub);
				}
			}
			anteriores = nuevos_anteriores;
			copiarSubconjuntos(anteriores, resultado);
		}
		
		return resultado;
	}

	// Indica si existe el subconjunto 'sub1' en una lista de subconjuntos
	// 'lista_subconjuntos'
	private boolean existeSubconjunto(TreeSet sub1, ArrayList lista_subconjuntos) {
		for (int i = 0; i < lista_subconjuntos.size(); i++) {
			TreeSet sub2 = (TreeSet)lista_subconjuntos.get(i);
			// Two-way containment compares set contents, so {A,B} and {B,A} count as the same
			// subset whatever their order of construction.
			if (sub2.containsAll(sub1) && sub1.containsAll(sub2))
				return true;
		}
		return false;
	}

	// añade una copia de cada subconjunto de 'anteriores' a la lista final
	// de subconjuntos
	private void copiarSubconjuntos(ArrayList anteriores, ArrayList res) {
		for (int i = 0; i < anteriores.size(); i++) {
			TreeSet aux = ((TreeSet)anteriores.get(i));
			// Copies are stored so that later changes to one list's sets never show through the
			// other list.
			res.add(new TreeSet(aux));
		}
	}
	
	// Indica si el conjunto de atributos 'conjunto' es superclave
	// del esquema con conjunto de atributos 'atributos' y dependencias
	// funcionales 'dependencias'
	// Devuelve -- true: 'conjunto' es superclave del esquema
	//					-- false : 'conjunto' no es superclave de esquema
	public boolean esSuperclave(TreeSet conjunto) {
		//convierte 'conjunto' a un arraylist:
		ArrayList conj = new ArrayList();
		conj.addAll(conjunto);
		
		// calcula el cierre del conjunto
		TreeSet cierre = this.cierreAtributos(conj);
		
		// devuelve 'true' si 'cierre' tiene tantos atributos como 'atributos':
		if (cierre.size() == atributos.size()) {
			return true;
		}
		return false;
	}
	public boolean esSuperclave(ArrayList conj) {
		TreeSet conjunto = new TreeSet( conj );
		return esSuperclave(conjunto);		
	}

	// Calcula las claves candidatas a partir de 'atributos'
	public ArrayList calculaClaves(ArrayList atributos) {
		// coge todas las superclaves con el método 'calculaSuperclaves'
		ArrayList superclaves = new ArrayList();
		superclaves = calculaSuperclaves(atributos);
		
		ArrayList claves = new ArrayList();

		for (int i = 0; i < superclaves.size(); i++) {
			boolean escandidata = true;
			
			// Any other superkey contained in superkey i rules it out, so only minimal superkeys
			// remain. This relies on every superkey of the schema being in the list, which holds
			// because every subset was generated.
			for (int j = 0; j < superclaves.size() && escandidata; j++) {
				// la superclave i no es candidata si contiene a otra superclave j
				// distinta (comparado por su posición)
				if (i == j) continue;
				// The check 'i == j' above is needed: every set contains itself, so without it no
				// superkey would ever survive.
				if ( ((TreeSet)superclaves.get(i)).containsAll( (TreeSet)superclaves.get(j) ) )
					escandidata = false;
			}
			if (escandidata)
				claves.add(superclaves.get(i));
		}
		return claves;
	}

	// Indica si todos los elementos de 'antecedentes' están en el TreeSet
	// 'conjunto'
	// Devulve -- true si 'antecedentes' está contenido en 'conjunto'
	// -- false en caso contrario
	public boolean pertenece(ArrayList antecedentes, TreeSet conjunto) {
		for (int i = 0; i < antecedentes.size(); i++) {
			if (!conjunto.contains(antecedentes.get(i)))
				return false;
		}
		return true;
	}

	// Añade todos los atributos de 'consecuentes' a 'cierre'
	// Devuelve -- true si cierre cambia al añadir consecuentes
	//	-- false en caso contrario
	public boolean añadir(ArrayList consecuentes, TreeSet cierre) {
		boolean cambia = false;
		for (int i = 0; i < consecuentes.size(); i++) {
			// TreeSet.add returns false for an attribute already present; only real growth makes
			// the closure loop run another pass.
			if (cierre.add(consecuentes.get(i))) {
				cambia = true;
			}
		}
		return cambia;
	}

	// Indica si el esquema 'esq' está en 2FN.
	
	// En caso negativo, msg contiene la dependencia que rompe la 2FN
	// y la clave de la que depende parcialmente.

	public boolean SegundaFN(Esquema esq, StringBuffer msg) {
		StringBuffer dequedepende = new StringBuffer();
		// A newline is appended even when the result is true, so 'msg' always changes.
		msg.append('\n');
		ArrayList dep = new ArrayList();
		ArrayList atrib = new ArrayList();
		dep = esq.dependencias;
		atrib = esq.atributos;
		ArrayList claves = new ArrayList();
		claves = this.calculaClaves(atrib);
		for(int i = 0; i < dep.size(); i++) {
			ArrayList antec = ((DependenciaFuncional) dep.get(i)).obtenerAntecedentes();
			ArrayList consec = ((DependenciaFuncional) dep.get(i)).obtenerConsecuentes() ;
			
			//Cada atributo debe ser principal o no depender de parte de la clave
			for(int j = 0; j < consec.size(); j++) {
				// Attributes that are part of some candidate key are allowed by 2FN whatever they
				// depend on, so only non-key attributes are checked.
				boolean esprincipal = esPrincipal((String) consec.get(j),claves);
				if (!esprincipal) { 
					//Averiguamos si el antecedente depende parcialmente de alguna clave
					if (dependeDeParteDeLaClave(antec, claves, dequedepende)) {
						msg.append("La dependencia funcional: \"" + ((DependenciaFuncional) dep.get(i)).imprime() + "\" rompe la 2FN.");
						msg.append('\n');
						msg.append("El atributo '" + consec.get(j) + "' depende parcialmente de la clave: \"" + dequedepende + "\"");
						return false;
					}
				}
			}
		}
		return true;
	}
	
	// Devuelve si un atributo 'a' es principal o no para un conjunto de claves 'claves'
	public boolean esPrincipal(String a, ArrayList claves) {
		for (int i = 0; i < claves.size(); i++) {
			if ( ((TreeSet)claves.get(i)).contains(a) )
				return true;
		}
		return false;
	}
	
	//Averigua si el antecedente (lado izquierdo) de una dep. funcional es parte de alguna clave
	private boolean dependeDeParteDeLaClave(ArrayList antecedente, ArrayList claves,
			StringBuffer dequedepende) {
		// Keys are tried in list order and the first match decides. An antecedent that contains a
		// whole key stops the search with false, even if a later key would report a partial
		// dependency.
		TreeSet ant = new TreeSet(antecedente);
		//Averiguamos si es parte de alguna clave "equivale a depender de parte de alguna clave"
		for (int i = 0; i < claves.size(); i++) {
			TreeSet clave = (TreeSet) claves.get(i);
			// "Part of a key" here means a proper subset of it. Example: antecedent {A} with key
			// {A,B} is partial, while antecedents {C} and {A,C} with key {A,B} are not.
			if (!ant.containsAll(clave) && clave.containsAll(ant)) {
				dequedepende.append(clave.toString());
				return true; //el antecedente es parte de una clave
			}
			if (ant.containsAll(clave)) //depende directamente de una clave
				return false;
		}
		return false;
	}

	// Indica si el esquema 'esq' está en 3FN.
	
	// En caso negativo, msg contiene el antecedente y el consecuente
	// de la dependencia que rompe la 3FN.

	public boolean TerceraFN(Esquema esq, StringBuffer msg) {
		
		ArrayList dep = new ArrayList();
		ArrayList atrib = new ArrayList();
		dep = esq.dependencias;
		atrib = esq.atributos;
		//calcula todas las claves posibles de 'esq'
		ArrayList claves = new ArrayList();
		claves = this.calculaClaves(atrib);
		
		//recorre todas las dependencias de 'esq'
		for(int i = 0; i < dep.size(); i++) {
			ArrayList antec = ((DependenciaFuncional) dep.get(i)).obtenerAntecedentes();
			ArrayList consec = ((DependenciaFuncional) dep.get(i)).obtenerConsecuentes() ;
			TreeSet antecedente = new TreeSet( antec );
			
			//p_left_superclave --> p es superclave?
			boolean p_left_superclave = esSuperclave(antecedente);
			
			//recorre todos los atributos consecuentes de la dependencia i-ésima
			for (int j = 0; j < consec.size(); j++) {
				//p_right_principal --> q en p es atributo principal?
				boolean p_right_principal = esPrincipal((String)consec.get(j), claves);
				
				//si el antecedente no es superclave, el consecuente debe ser atributo principal o estar en el antecedente (trivial)
				if (!p_left_superclave && !p_right_principal && !antec.contains(consec.get(j))) {
					// no cumple la 3FN
					msg.append("ANTECEDENTE:" + antec+ " CONSECUENTE:" + consec);
					return false;
				}
			}
		}
		return true; // cumple la 3FN
	}

	// Indica si el esquema 'esq' está en FNBC.
	
	// En caso negativo, msg contiene el antecedente y el consecuente
	// de la dependencia que rompe la FNBC.

	public boolean FNBC(Esquema esq, StringBuffer msg) {
		
		ArrayList dep = new ArrayList();
		ArrayList atrib = new ArrayList();
		dep = esq.dependencias;
		atrib = esq.atributos;
		//calcula todas las claves posibles de 'esq'
		ArrayList claves = new ArrayList();
		claves = this.calculaClaves(atrib);
		
		//recorre todas las dependencias de 'esq'
		for(int i = 0; i < dep.size(); i++) {
			ArrayList antec = ((DependenciaFuncional) dep.get(i)).obtenerAntecedentes();
			ArrayList consec = ((DependenciaFuncional) dep.get(i)).obtenerConsecuentes() ;
			TreeSet antecedente = new TreeSet( antec );
			
			//p_left_superclave --> p es superclave?
			boolean p_left_superclave = esSuperclave(antecedente);
			
			//el antecedente debe ser superclave, salvo en una dependencia trivial
			if (!p_left_superclave && !((DependenciaFuncional) dep.get(i)).trivial()) {
				msg.append("ANTECEDENTE:" + antec + " CONSECUENTE:" + consec + '\n');
				msg.append("La parte izquierda no es superclave" + '\n');
				return false;
			}
		}
		return true; // cumple la BCNF
	}

	private ArrayList copiarDependencias(ArrayList F) {
		ArrayList Fnuevo = new ArrayList();
		for (int i = 0; i < F.size(); i++) {
			DependenciaFuncional nueva = new DependenciaFuncional();
			nueva.obtenerAntecedentes().addAll(
								((DependenciaFuncional) F.get(i)).obtenerAntecedentes());
			nueva.obtenerConsecuentes().addAll(
								((DependenciaFuncional) F.get(i)).obtenerConsecuentes() );
			Fnuevo.add(nueva);
		}
		return Fnuevo;
	}

	// Calcula el recubrimiento canónico de F, trabajando sobre una copia
	public ArrayList recubrimientoCanonico(ArrayList F) {
		boolean varia = true;
		// All work is done on a copy, so the dependencies passed in, and their lists, are never
		// changed.
		ArrayList Fc = copiarDependencias(F);
		
		// Every pass repeats merging and extraneous-attribute removal until none of them changes
		// anything, since each removal can enable another merge or removal.
		while (varia) {
			varia = false;
			
			//conjunto intermedio 1:
			varia = unificaAntecedentes(Fc);
			
			//conjuntos intermedios 2 y 3:
			for (int i = 0; i < Fc.size(); i++) {
				if (esRaroAntecedente(Fc,(DependenciaFuncional) Fc.get(i)))
					varia = true;
				if (esRaroConsecuente(Fc,(DependenciaFuncional) Fc.get(i)))
					varia = true;
			}
		}
		return Fc;
	}

	/**
	 * Removes at most one extraneous antecedent attribute per call, which changes df in place; the
	 * outer loop calls again to find more.
	 */
	boolean esRaroAntecedente(ArrayList Fc, DependenciaFuncional df) {
		ArrayList ant = df.obtenerAntecedentes();
		ArrayList cons = new ArrayList(df.obtenerConsecuentes());
		
		// La dependencia (df = ant -> cons) tiene extraños los atributos del lado izquierdo?
		// --> Sí, si algún atributo puede ser borrado de df sin que cambie el cierre
		//     de la dependencia, respecto a Fc.
		for (int i = 0; i < ant.size(); i++) {
			ArrayList alfa = new ArrayList(ant); // antecedente alfa sin A
			alfa.remove(ant.get(i));
			
			// cierre de Fc con respecto a alfa
			TreeSet cierre = cierreAtributos(Fc, alfa);
			
			// ¿está el consecuente de df incluido en el cierre calculado?
			if (cierre.containsAll(cons)) {
				// Removes by index i, which is the same element as ant.get(i) removed from 'alfa'
				// above.
				ant.remove(i); // borra antecedente

				//borra la dependencia si su antecedente está vacío
				if (ant.size() == 0)
					Fc.remove(df);
				return true;  //                SI , tiene extraños (para borrar el ancdte)
			}
		}
		return false;         //                NO , NO tiene extraños
	}

	/**
	 * Removes at most one extraneous consequent attribute per call. The closure is taken over
	 * Faux, which holds df without that attribute, so df cannot prove its own consequent.
	 */
	boolean esRaroConsecuente(ArrayList Fc, DependenciaFuncional df) {
		ArrayList cons = df.obtenerConsecuentes();
		ArrayList Faux = new ArrayList();
		TreeSet cierre = new TreeSet();
		
		// la dependencia df = (ant => cons)
		// ¿tiene el consecuente 'cons' algún atributo extraño?
		
		//¿hay algún atributo extraño en 'cons'?
		for (int i = 0; i < cons.size(); i++) {
			// Faux = Fc - df + (ant -> cons - att)
			
			// añade a df los atributos consecuentes que no sean el iesimo del consecuente
			Faux = calcularFAux(Fc,df, (String)cons.get(i));
			
			// cierre de Faux con respecto a antecedentes(ant)
			cierre = cierreAtributos(Faux, df.obtenerAntecedentes());
			
			// ¿el cierre contiene a consecuentes(cons)?
			if (cierre.containsAll(df.obtenerConsecuentes())) {
				// After a removal the method returns at once, so the shifted indexes of 'cons' are
				// never used again in this call.
				cons.remove(i);			//borra consecuente

				// borra la dependencia si su consecuente está vacío
				if (cons.size() == 0)
					Fc.remove(df);
				return true; // SI, consecuente 'cons' tiene atributos extraños
			}
		}
		return false; // NO, el consecuente 'cons' no tiene atributos extraños
	}

	// Calcula el conjunto de dependencias 'Faux', igual a 'Fc' pero con
	// la dependencia 'df' sin el atributo consecuente 'att'
	public ArrayList calcularFAux(ArrayList Fc, DependenciaFuncional df, String att) {
		// Faux = Fc - df + (ant -> cons - att)
		ArrayList Fnuevo = new ArrayList( Fc );
		
		for (int i = 0; i < Fnuevo.size(); i++) {
			if ( ((DependenciaFuncional)Fnuevo.get(i)).esIgual(df) ) {
				//quita la dependencia df de Faux
				Fnuevo.remove(i);
				break;
			}
		}
		
		//crea la dependencia (ant -> cons - att)
		ArrayList cons_nuevo = new ArrayList( df.obtenerConsecuentes() );
		//borra el atributo 'att' de los consecuentes de la nueva dep
		cons_nuevo.remove(att);
		
		// A new dependency is built, so df itself keeps its full consequent while the test runs.
		DependenciaFuncional df_nueva = new DependenciaFuncional();
		df_nueva.obtenerAntecedentes().addAll( df.obtenerAntecedentes() );
		df_nueva.obtenerConsecuentes().addAll( cons_nuevo );
		
		//añade esa nueva dependencia a Faux
		Fnuevo.add( df_nueva );
		return Fnuevo;
	}

	// intenta unificar cada par de dependencias de F con igual antecedente
	// Devuelve: true: si F ha sido modificado
	//			 false: en caso contrario
	private boolean unificaAntecedentes(ArrayList F) {
		boolean varia = false;
		// cada par de dependencias i,j distintas
		for (int i = 0; i < F.size()-1; i++) {
			DependenciaFuncional f1 = (DependenciaFuncional)F.get(i);
			for (int j = i+1; j < F.size(); j++) {
				DependenciaFuncional f2 = (DependenciaFuncional)F.get(j);
				
				//comprueba si f1 y f2 tienen el mismo antecedente:
				ArrayList ants1 = f1.obtenerAntecedentes();
				ArrayList ants2 = f2.obtenerAntecedentes();
				if (ants1.containsAll(ants2) && ants2.containsAll(ants1)) {
					varia = true;
					
					//unifica los consecuentes de f1 y f2 en f1:
					f1.obtenerConsecuentes().addAll( f2.obtenerConsecuentes() );

					// quita la dependencia j de F
					F.remove(j);
					// After F.remove(j) the next element moves into index j; decrementing j keeps
					// it from being skipped. f1 keeps the merged consequents, which may repeat
					// attributes.
					j--;  //decrementamos j para coger el siguiente con esa posición
				}
			}
		}
		return varia;
	}

	public ArrayList descomposicion3FN()
	{
		StringBuffer msg = new StringBuffer();
		// Returns null, not an empty list, when the schema is already in 3FN; callers must check
		// for it.
		if (this.TerceraFN(this,msg))//si esta en 3fn, no se descompone
			return null;
		ArrayList resultado = new ArrayList(); //lista de esquemas resultado.
		//obtener recubrimiento canonico
		ArrayList Fc= recubrimientoCanonico(this.dependencias);
		for (int i=0; i<Fc.size(); i++)
		{
			DependenciaFuncional df = (DependenciaFuncional)Fc.get(i); //elige una dependencia
			boolean esta = false;
			for (int j=0; j<resultado.size();j++) //verificar si alguno de los esquemas ya la contiene.
			{
				Esquema Rj=(Esquema)resultado.get(j);
				// A dependency whose attributes all lie within a schema already built adds no new
				// schema, so each relation covers at least one dependency of Fc.
				if (Rj.contieneAtributosDependencia(df)) /* si existe algun esquema Rj que contenga todos los atributos de esa dependencia,
												no se agrega otro esquema.*/
				{
					esta = true;
					break;
				}
			}
			if (!esta)//si no se encontraba en ningun esquema previo, se agrega
			{
				Esquema Ri=construyeEsquema(df);
				resultado.add(Ri);
			}
		}
		
		boolean hay_clave = false;
		ArrayList claves = calculaClaves(this.atributos);
		// If no schema holds a whole candidate key, a schema made of the first key is added below,
		// so the result always contains some key of the original schema.
		for (int j=0; j<resultado.size() && !hay_clave; j++)
		{
			Esquema Rj=(Esquema)resultado.get(j); //comprueba si Rj contiene alguna clave del original.
			for(int k = 0; k < claves.size(); k++)
				if (Rj.contieneAtributos((TreeSet)claves.get(k)))
				{
					hay_clave = true;
					break;
				}
		}
		if (!hay_clave)//si no se encontraba la clave en ningun esquema previo, se agrega el esquema de la clave, como el primero encontrado.
		{
			// claves.get(0) would throw if no candidate key were found; this branch takes the
			// first key in list order.
			Esquema Ri=construyeEsquema((TreeSet)claves.get(0));
			resultado.add(Ri);
		}
		return resultado;
	}
	
	private boolean contieneAtributos(TreeSet key)
	{
		return this.atributos.containsAll(key);
	}
	/*******************************************************************
	Indica si el esquema tiene los atributos que aparecen en la dependencia df
	********************************************************************/
	private boolean contieneAtributosDependencia(DependenciaFuncional df)
	{
		TreeSet atributosDependencia = new TreeSet();
		atributosDependencia.addAll(df.obtenerAntecedentes());
		atributosDependencia.addAll(df.obtenerConsecuentes());
		if (this.atributos.containsAll(atributosDependencia)) 
		//los atributos de la dependencia esta en los atributos del esquema.
			return true;
		return false;
	}
	/********************************************************************
	Construye un esquema con los atributos de la dependencia df y una
	copia de esa dependencia
	 ********************************************************************/
	private Esquema construyeEsquema(DependenciaFuncional df)
	{
		Esquema esq = new Esquema();
		TreeSet atributosDependencia = new TreeSet();
		atributosDependencia.addAll(df.obtenerAntecedentes());
		atributosDependencia.addAll(df.obtenerConsecuentes());
		DependenciaFuncional nueva = new DependenciaFuncional();
		nueva.obtenerAntecedentes().addAll( df.obtenerAntecedentes());
		nueva.obtenerConsecuentes().addAll( df.obtenerConsecuentes());
		
		esq.atributos.addAll(atributosDependencia);
		esq.dependencias.add(nueva);
		return esq;
	}
	private Esquema construyeEsquema(TreeSet key)
	{
		Esquema esq = new Esquema();
		esq.atributos.addAll(key);
		return esq;
	}
	public ArrayList cierreDepFun()
	{
		ArrayList Fmas = new ArrayList();
		ArrayList atrs = conjuntoAtributos(this.dependencias);
		// Antecedents range over every non-empty subset of the attributes named in the
		// dependencies, and consequents over every non-empty subset of each closure. The set of
		// dependencies grows exponentially and includes trivial ones.
		ArrayList partes = calculaPartes(atrs);
		for (int i=0;i<partes.size();i++)
		{
			//para cada lambda
			TreeSet lambda = (TreeSet) partes.get(i);
			//calcular su cierre (C+)
			TreeSet cierre_lambda = cierreAtributos(lambda);
			//obtener todos los subconjuntos de C+ (mu)
			ArrayList partes2 = calculaPartes(cierre_lambda);
			for (int j=0;j<partes2.size();j++)
			{
				TreeSet mu = (TreeSet)partes2.get(j);
				//construir dependencia lambda->mu
				DependenciaFuncional dep = construyeDependencia(lambda, mu);
				Fmas.add(dep);
			}
		}
		return Fmas;
	}
	public DependenciaFuncional construyeDependencia(TreeSet antecedente, TreeSet consecuente)
	{
		DependenciaFuncional nueva = new DependenciaFuncional();
		nueva.obtenerAntecedentes().addAll( antecedente);
		nueva.obtenerConsecuentes().addAll( consecuente);
		return nueva;
	}
	public ArrayList conjuntoAtributos(ArrayList dependencias)
	{
		TreeSet atts = new TreeSet();
		for (int i=0;i<dependencias.size();i++)
		{
			DependenciaFuncional dep = (DependenciaFuncional)dependencias.get(i);
			atts.addAll(dep.obtenerAntecedentes());
			atts.addAll(dep.obtenerConsecuentes());
		}
		ArrayList resultado = new ArrayList();
		for (Iterator itr = atts.iterator();itr.hasNext();)
			resultado.add(itr.next());
		return resultado;
	}
	public Esquema construyeEsquema(DependenciaFuncional dep, ArrayList Fmas)
	{
		TreeSet atts = new TreeSet();
		atts.addAll( dep.obtenerAntecedentes());
		atts.addAll( dep.obtenerConsecuentes());
		Esquema esq = new Esquema();
		esq.atributos.addAll(atts);
		for (int i=0;i<Fmas.size();i++)
		{
			TreeSet atts2 = new TreeSet();
			atts2.addAll(((DependenciaFuncional)Fmas.get(i)).obtenerAntecedentes());
			atts2.addAll(((DependenciaFuncional)Fmas.get(i)).obtenerConsecuentes());
			// Takes every dependency of Fmas whose attributes all lie in the new schema, which is
			// the projection of the closure onto those attributes.
			if (atts.containsAll(atts2))
				esq.dependencias.add(Fmas.get(i));
		}
		return esq;
	}
	public Esquema construyeEsquema(ArrayList atributosEsquemaOriginal, DependenciaFuncional dep, ArrayList Fmas)
	{
		TreeSet atrib = new TreeSet(atributosEsquemaOriginal);
		TreeSet atts_dep_consec = new TreeSet();
		atts_dep_consec.addAll(dep.obtenerConsecuentes());
		// The second schema keeps every original attribute except the consequents of dep; the
		// antecedent stays, so the two schemas share it.
		atrib.removeAll(atts_dep_consec);
		Esquema esq = new Esquema();
		esq.atributos.addAll(atrib);
		for (int i=0;i<Fmas.size();i++)
		{
			TreeSet atts2 = new TreeSet();
			atts2.addAll(((DependenciaFuncional)Fmas.get(i)).obtenerAntecedentes());
			atts2.addAll(((DependenciaFuncional)Fmas.get(i)).obtenerConsecuentes());
			if (atrib.containsAll(atts2))
				esq.dependencias.add(Fmas.get(i));
		}
		return esq;
	}
	public ArrayList descomposicionFNBC()
	{
		StringBuffer msg = new StringBuffer();
		if (this.FNBC(this,msg)) //ya esta en forma normal boyce-codd
		{
			ArrayList tmp = new ArrayList();
			tmp.add(this);
			return tmp;
		}
		ArrayList Fmas = this.cierreDepFun(); //obtener conjunto cerrado de dependencias funcionales
		DependenciaFuncional dep = new DependenciaFuncional();
		for (int i=0;i<Fmas.size();i++)//busca una dependencia funcional en Fmas que demuestre violacion BCNF.
		{
			dep=(DependenciaFuncional)Fmas.get(i);
			// The first nontrivial dependency in Fmas whose antecedent is not a superkey is used.
			// Fmas lists small antecedents first, which makes the choice repeatable.
			if (!dep.trivial() && !this.esSuperclave(dep.obtenerAntecedentes()))
			{
				System.out.println("Tomamos la dependencia '" + dep.imprime() + "' para descomponer el esquema." );
				Esquema R1 = this.construyeEsquema(dep, Fmas);
				Esquema R2 = this.construyeEsquema(this.atributos,dep,Fmas);
				// Only R2 is split again; R1 is added as it is, after the pieces of R2. Recursion
				// ends because R2 always has fewer attributes than this schema.
				ArrayList aux= R2.descomposicionFNBC();
				aux.add(R1);
				return aux;
			}
		}
		// Reached when FNBC failed on a stated dependency but no nontrivial violation is found in
		// Fmas; the schema is then returned unchanged.
		ArrayList tmp = new ArrayList();
		tmp.add(this);
		return tmp;
	}

	// Dependencias funcionales y atributos del esquema
	private ArrayList dependencias;
	private ArrayList atributos;
}
